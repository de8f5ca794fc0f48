/*
 * Minimal holder of an int del value and a msg string, used nested inside the comment types.
 */
package com.mitezo.news.data.model.message;

/**
 * 评论、回复内容
 */

public class CommentMsg {

    public int del;
    public String msg;
}
