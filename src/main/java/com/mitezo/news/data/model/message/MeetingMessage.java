/*
 * BaseMessage subclass that adds int status and id fields.
 */
package com.mitezo.news.data.model.message;

/**
 * 智议回复
 */

public class MeetingMessage extends BaseMessage {

    public int status;
    public int id;
}
