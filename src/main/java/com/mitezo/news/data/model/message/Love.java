/*
 * Carries the same nested parts as CommentDetail but drops its id and msg, keeping date and an int
 * status.
 */
package com.mitezo.news.data.model.message;

/**
 * 我的赞
 */

public class Love {
    public CommentMsg comment;
    public User user;
    public String date;
    public Content content;
    public int status;

}
