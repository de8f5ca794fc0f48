/*
 * Serializable entry for a user who praised a post. The three-argument constructor fills only uid,
 * username and image, leaving create_time and level null.
 */
package com.mitezo.news.data.model.group;

import java.io.Serializable;

public class PraiseUser implements Serializable {
    public int uid;
    public String username;
    public String create_time;
    public String image;
    public String level;

    public PraiseUser() {
    }

    public PraiseUser(int uid, String username, String image) {
        this.uid = uid;
        this.username = username;
        this.image = image;
    }
}
