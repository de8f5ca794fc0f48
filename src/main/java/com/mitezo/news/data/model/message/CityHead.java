/*
 * Plain holder with an int type and string fields for id, dates, text, share url and image.
 */
package com.mitezo.news.data.model.message;

public class CityHead {

    public int type;
    public String id;
    public String date;
    public String title;
    public String desc;
    public String create_time;
    public String share_url;
    public String image;

}
