/*
 * Public-field holder for a commenter's profile. Comment's display text reads only name from it.
 * score and comment_num are kept as strings, not numbers.
 */
package com.mitezo.news.data.model.comment;

import java.io.Serializable;

/**
 * 评论人
 */

public class CommentUser implements Serializable {

    public int id;
    public String pwd;
    public String phone;
    public String image;
    public String score;
    public String intro;
    public String nickname;
    public String gender;
    public String create_time;
    public String comment_num;
    public String salt;
    public String stat;
    public String name;
}
