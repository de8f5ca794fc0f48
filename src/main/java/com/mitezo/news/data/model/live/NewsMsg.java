/*
 * Plain holder that pairs a message string with an integer count and has no logic.
 */
package com.mitezo.news.data.model.live;

public class NewsMsg {

    public String msg;

    public int count;
}
