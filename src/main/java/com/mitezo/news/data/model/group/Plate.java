/*
 * Serializable board record that keeps its id, icon, title, image and join and post counts private
 * behind plain getters and setters, with a public owner. The setters store values as given without
 * checks, so counts can go negative and strings can be null.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

/**
 * <p>Description : 版块</p>
 */
public class Plate implements Serializable {
    private int id;
    private String icon;
    private String title;
    private String image;
    private long join_num;
    private long post_num;
    /**
     * Public and without accessors, unlike the other fields; it stays null until assigned.
     */
    public UserInfo owner;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public long getJoin_num() {
        return join_num;
    }

    public long getPost_num() {
        return post_num;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJoin_num(long join_num) {
        this.join_num = join_num;
    }

    public void setPost_num(long post_num) {
        this.post_num = post_num;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
