/*
 * Result holder with two strings, msg and content, and no behavior.
 */
package com.mitezo.news.data.model;

public class CommentResult {

    public String msg;

    public String content;
}
