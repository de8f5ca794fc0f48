/*
 * Groups an int id and status with nested Content, CommentMsg and User objects, and each of these
 * stays null until it is set.
 */
package com.mitezo.news.data.model.message;

/**
 * 评论
 */

public class CommentDetail {

    public String msg;
    public int id;
    public String date;
    public int status;
    public Content content;//评论、回复、点赞的文章
    public CommentMsg comment;//评论、回复内容
    public User user;
}
