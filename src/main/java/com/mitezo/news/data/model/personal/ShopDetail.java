/*
 * Plain holder of one entry: cid is a long, price and type are ints, and distance and address are
 * text.
 */
package com.mitezo.news.data.model.personal;

/**
 * 商店列表数据
 */

public class ShopDetail {

    public long cid;
    public String merchant_title;
    public String image;
    public int price;
    public int type;
    public String merchant_tag;
    public String distance;
    public String address;
}
