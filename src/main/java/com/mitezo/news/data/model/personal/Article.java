/*
 * Holds one article's values in public fields, and each field has a plain getter but no setter.
 * The getters add no logic, so a direct write to a field shows up through its getter at once.
 */
package com.mitezo.news.data.model.personal;

import com.mitezo.news.data.model.Tag;

import java.util.List;

/**
 * 推荐文章实体类
 */
public class Article {

    public String album_id;
    public String desc;
    public String pub_time;
    public String url;
    public String share_url;
    public String title;
    /**
     * Stored as a long, so counts above the int range are kept.
     */
    public long views;
    /**
     * image and tags are null until they are set, so callers that iterate them need a null check.
     */
    public List<String> image;
    public List<Tag> tags;
    public int type;
    public int cate;
    /**
     * id is a long, while album_id is kept as a String.
     */
    public long id;

    public String getAlbum_id() {
        return album_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTitle() {
        return title;
    }

    public long getViews() {
        return views;
    }

    public List<String> getImage() {
        return image;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public int getType() {
        return type;
    }

    public int getCate() {
        return cate;
    }

    public long getId() {
        return id;
    }

}
