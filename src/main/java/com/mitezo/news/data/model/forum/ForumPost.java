/*
 * Record for one post or reply: ids, counts, text in raw and display forms, picture links, and an
 * optional nested quoted comment.
 */
package com.mitezo.news.data.model.forum;

import java.util.List;

public class ForumPost {

    public String tid;
    public String views;
    public String replies;
    public String pid;
    public String dateline;
    public String author;
    public String subject;
    public int digest;
    public String fid;
    public String favid;
    public int displayorder;
    public String authorid;
    public String message;
    public String messageout; //textview 显示
    public List<String> pic;
    public String number;//打赏楼层

    /**
     * This field has a getter but no setter, so code outside the class can only read it.
     */
    private String avatar;

    public SecondContent comment;

    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * ForumPost and cannot be built without one.
     */
    public class SecondContent {
        public String pid;
        public String tid;
        public String author;
        public String content;
    }

    public String getAvatar() {
        return avatar;
    }
}
