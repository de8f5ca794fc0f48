/*
 * Article-like holder with public fields and getters that return them unchanged, plus a toString
 * that prints every field.
 */
package com.mitezo.news.data.model.personal;

import com.mitezo.news.data.model.Tag;

import java.util.List;

public class Detial {

    public long id;
    public String title;
    public int type;
    public int cate;
    public String share_url;
    /**
     * src has a getter here, and Article has url and album_id in its place.
     */
    public String src;
    public String desc;
    public String pub_time;
    public long views;
    public List<String> image;
    public List<Tag> tags;

    public int getCate() {
        return cate;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSrc() {
        return src;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getViews() {
        return views;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null field prints as null and the string fields
        // are wrapped in single quotes. image is printed third, out of declaration order, and
        // image and tags print through their own toString; for example, id 5 and title Hi start
        // the output as Detial{id=5, title='Hi', image=...
        return "Detial{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", type=" + type +
                ", cate=" + cate +
                ", share_url='" + share_url + '\'' +
                ", src='" + src + '\'' +
                ", desc='" + desc + '\'' +
                ", pub_time='" + pub_time + '\'' +
                ", views=" + views +
                ", tags=" + tags +
                '}';
    }
}
