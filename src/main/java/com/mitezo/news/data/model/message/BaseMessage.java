/*
 * Base type that holds the msg, is_read, del and create_time fields shared by every subclass that
 * extends it.
 */
package com.mitezo.news.data.model.message;

public class BaseMessage {

    public String msg;
    public int is_read;
    public int del;
    public String create_time;
}
