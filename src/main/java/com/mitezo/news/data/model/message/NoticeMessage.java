/*
 * BaseMessage subclass that adds int id and rid plus a mag string.
 */
package com.mitezo.news.data.model.message;

/**
 * 官方通知
 */

public class NoticeMessage extends BaseMessage {

    public int id;
    public int rid;
    public String mag;
}
