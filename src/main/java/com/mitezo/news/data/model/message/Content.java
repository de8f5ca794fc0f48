/*
 * Plain holder referenced by the comment, love and money types; its id is a long, while type, del
 * and modelid are ints.
 */
package com.mitezo.news.data.model.message;

/**
 * 评论、回复、点赞的文章
 */

public class Content {
    public String cate;
    public String title;
    public int del;
    public String share_url;
    public int type;
    public long id;
    public String msg;
    public String content;
    public int modelid;
}
