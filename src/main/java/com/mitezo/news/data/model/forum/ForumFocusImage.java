/*
 * Serializable holder for one focus image entry, with its post id, title, picture and link.
 */
package com.mitezo.news.data.model.forum;

import java.io.Serializable;

public class ForumFocusImage implements Serializable {
    public String tid;
    public String title;
    public String pic;
    public String url;

    @Override
    public String toString() {
        // The printed text labels the pic value as cid and leaves tid out.
        return "FocusImage{" +
                "title='" + title + '\'' +
                ", cid=" + pic +
                ", url='" + url + '\'' +
                '}';
    }
}
