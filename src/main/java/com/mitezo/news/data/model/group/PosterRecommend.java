/*
 * Serializable recommendation in which title is a public field, while id, creator uid, content,
 * image and the UserInfo author sit behind getters and setters. Title has no accessor, so code
 * reads and writes it directly. Getters return null for strings or a user that were never set, and
 * zero for unset ids.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class PosterRecommend implements Serializable{
    private int id;
    private int create_uid;
    public String title;
    private String content;
    private String image;
    private UserInfo user;

    public String getContent() {
        return content;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
