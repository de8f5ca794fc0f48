/*
 * BaseMessage subclass that adds only a name string.
 */
package com.mitezo.news.data.model.message;

/**
 * 我的粉丝
 */

public class MyFansMessage extends BaseMessage {

    public String name;
}
