/*
 * Serializable merchant details: address, phone, hours, lat and lon coordinates, price, a faved
 * flag and extend entries. cid is private, so only code in this class can read it.
 */
package com.mitezo.news.data.model;

import com.mitezo.news.data.model.shop.ShopExtendInfo;

import java.io.Serializable;
import java.util.List;

public class Merchant implements Serializable {
    public String address;
    public String tel;
    public String business_hours;
    public double lat;
    public double lon;
    public String price;
    public boolean is_faved;
    public List<ShopExtendInfo> extend;
    public boolean comment_tourist;
    private int cid;
}
