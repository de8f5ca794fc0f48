/*
 * Wraps a data list of WeixinItem entries, each holding title, digest, source_url, datetime, cover
 * and content_url strings.
 */
package com.mitezo.news.data.model;

import java.util.List;

public class WeixinAtrList {
    public List<WeixinItem> data;

    public static class WeixinItem {
        public String title;
        public String digest;
        public String source_url;
        public String datetime;
        public String cover;
        public String content_url;
    }
}
