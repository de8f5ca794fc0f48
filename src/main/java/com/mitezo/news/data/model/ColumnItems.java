/*
 * Wraps a data list of ColumnItem records, each an int id plus image, account, title, description
 * and url strings.
 */
package com.mitezo.news.data.model;

import java.util.List;

public class ColumnItems {

    public List<ColumnItem> data;

    public static class ColumnItem {

        public String image;
        public String account;
        public String title;
        public String description;
        public String url;
        public int id;
    }
}
