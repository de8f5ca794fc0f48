/*
 * BaseMessage subclass that adds a String status plus nested Content, CommentMsg and User objects.
 */
package com.mitezo.news.data.model.message;

public class CommentMessage extends BaseMessage {

    public String status;
    public Content content;//评论、回复、点赞的文章
    public CommentMsg comment;//评论、回复内容
    public User user;
}
