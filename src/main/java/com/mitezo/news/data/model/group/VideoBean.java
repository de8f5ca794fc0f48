package com.mitezo.news.data.model.group;

/**
 * duration is kept as a string, so it is not parsed into a number.
 */
public class VideoBean {

    public String url;
    public String image;
    public String duration;
    public String title;


}
