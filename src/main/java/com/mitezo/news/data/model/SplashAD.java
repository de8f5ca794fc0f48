/*
 * Record of one splash ad with id, name, image, url, href and text fields, keep, start and end
 * time strings, status, order, stat and views.
 */
package com.mitezo.news.data.model;

public class SplashAD {
    public long id;
    public String name;
    public int type;
    public String app_android;
    public String app_name;
    public String image;
    public String url;
    public String title;
    public String desc;
    public String href;
    public int keep;
    public long cid;
    public String start_time;
    public String end_time;
    public int status;
    public int order;
    public String create_uid;
    public int content_type;

    public int stat;
    public int views;
}
