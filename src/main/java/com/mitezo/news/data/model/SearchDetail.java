/*
 * Search result record whose fields are public and can also be read through getters. Most getters
 * return the field with the same name, but getImage returns thumb, and url and modelid have no
 * getter.
 */
package com.mitezo.news.data.model;

public class SearchDetail {

    public String id;
    public String title;
    public String desc;
    public String thumb;
    public String src;
    public long views;
    public String create_time;
    public int modelid;
    public String  url;
    public String share_url;
    public String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return thumb;
    }

    public String getSrc() {
        return src;
    }

    public long getViews() {
        return views;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_url() {
        return share_url;
    }
    public String getType(){return type;}
}
