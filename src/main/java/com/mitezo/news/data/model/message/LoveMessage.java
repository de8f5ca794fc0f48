/*
 * BaseMessage subclass that adds a String status, a nested Content and a name.
 */
package com.mitezo.news.data.model.message;

/**
 * 点赞
 */

public class LoveMessage extends BaseMessage {

    public String status;
    public Content content;
    public String name;
}
