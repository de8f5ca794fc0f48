/*
 * Wraps a data list of WeiboItem entries. Each entry's fields are all strings: id, weihao, screen
 * name, text, source, thumbnail pic, url and creation time.
 */
package com.mitezo.news.data.model;

import java.util.List;

public class WeiboAtrList {


    public List<WeiboItem> data;

    public static class WeiboItem {

        public String weihao;
        public String screen_name;
        public String text;
        public String source;
        public String thumbnail_pic;
        public String url;
        public String created_at;
        public String id;
    }
}
