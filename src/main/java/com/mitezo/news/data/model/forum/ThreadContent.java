/*
 * Record for one thread's detail, with its metadata, view and reply counts, recommend state, a
 * list of formatted message blocks and a list of recommenders.
 */
package com.mitezo.news.data.model.forum;

import java.util.List;

public class ThreadContent {
    /**
     * These strings are the two values named for ThreadMessage.type, one for a text block and one
     * for an image block.
     */
    public static final String MASSAGE_TEXT_TYPE = "text";
    public static final String MASSAGE_IMAGE_TYPE = "image";


    public String fid;
    public String tid;
    public String author;
    public String avatar;
    public String authorid;
    public String subject;
    public String dateline;
    public String message;
    public long views;
    public long replies;
    public boolean isrecommend;
    public long recommendAdd;
    public List<ThreadMessage> messageformat;
    public List<RecommendInfo> recommendlist;

    public boolean isfav;

    /**
     * Each block has a type, its content and a width and height; the non-static inner class ties
     * every block to an enclosing ThreadContent.
     */
    public class ThreadMessage {
        public int width;
        public int height;
        public String content;
        public String type;
    }
}
