/*
 * Plain holder that pairs the entry's own cid, title and text with its merchant's cid, title, type
 * and address; love is a long and distance is a String.
 */
package com.mitezo.news.data.model.personal;

public class StrategyDetail {

    public long cid;
    public long merchant_cid;
    public String merchant_title;
    public String image;
    public String nickname;
    public String user_image;
    public String title;
    public String desc;
    public String tag;
    public long love;
    public int merchant_type;
    public String merchant_address;
    public String distance;
    public int type;
    public String share_url;
}
