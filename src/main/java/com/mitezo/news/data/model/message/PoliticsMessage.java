/*
 * BaseMessage subclass that adds int status and id plus user and content strings.
 */
package com.mitezo.news.data.model.message;

/**
 * 问政
 */

public class PoliticsMessage extends BaseMessage {

    public int status;
    public int id;
    public String user;
    public String content;

}
