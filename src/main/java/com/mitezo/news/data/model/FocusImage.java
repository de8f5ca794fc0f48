/*
 * Serializable record of one focus entry with text, link, type and id fields. It is the element
 * type of the focus lists in ChannelContents and LifeCityContents. Its toString prints only title,
 * cid, url, type, image and contentUrl.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class FocusImage implements Serializable{

    public String title;
    public String name;
    public String url;
    public String image;
    public int type;
    public int focustype;

    public int firstType;
    public int secondType;

    public String share_url;
    public String contentUrl;
    public int chan_id;
    public long cid;
    public long post_id;
    public int album_id;
    public boolean commentTourist;
    @Override
    public String toString() {
        return "FocusImage{" +
                "title='" + title + '\'' +
                ", cid=" + cid +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", image='" + image + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                '}';
    }
}
