/*
 * Version record with a version string, a force flag, a message and a url; toString prints all
 * four fields.
 */
package com.mitezo.news.data.model;

public class Version {

    public String version;
    public boolean force;
    public String msg;
    public String url;


    @Override
    public String toString() {
        return "Version{" +
                "version='" + version + '\'' +
                ", force=" + force +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
