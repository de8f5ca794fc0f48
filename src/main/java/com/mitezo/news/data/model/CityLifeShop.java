/*
 * Serializable record of one shop listing with ids, text and image fields and a love count;
 * distance is kept as a string, not a number.
 */
package com.mitezo.news.data.model;

import java.io.Serializable;

public class CityLifeShop implements Serializable {

    public long id;
    public long merchant_id;
    public String title;
    public String desc;
    public String chan_name;
    public long love;
    public String image;
    public String nickname;
    public String distance;
    public String tag;
    public String name_image;
    public String share_url;
    public String merchant_title;
    public int create_uid;
}
