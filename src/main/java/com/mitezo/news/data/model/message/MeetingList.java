/*
 * Plain holder of an id, a date, msg text, an rid and a url.
 */
package com.mitezo.news.data.model.message;

public class MeetingList {

    public int id;
    public String date;
    public String msg;
    public int rid;
    public String url;
}
