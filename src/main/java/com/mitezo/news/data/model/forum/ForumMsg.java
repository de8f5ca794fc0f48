/*
 * Plain record for one notification entry, with its sender and type details, followed by fields
 * that describe the post it refers to.
 */
package com.mitezo.news.data.model.forum;

public class ForumMsg {

    public String id;
    public String dateline;
    public String note;
    public String uid;
    public String type;
    public String from_id;
    public String from_idtype;

    //帖子信息
    public String rowid;
    public String subject;
    public String fromNum;
    public String style;
    public String category;
    public String author;
    public String authorid;
}
