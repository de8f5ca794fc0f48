/*
 * Serializable extra shop details (business hours, price, phone, address and coordinates) with a
 * toString that lists every field.
 */
package com.mitezo.news.data.model.shop;

import java.io.Serializable;

/**
 * 商家详情中的详细信息
 */
public class ShopExtendInfo implements Serializable{
    public String businessHours;//营业时间
    public String price; //人均价格
    public String tel; //电话
    public String address; //地址
    public double lon, lat; //经纬度

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, null ones print as null, and lon and lat print as
        // bare doubles.
        return "ShopExtendInfo{" +
                "businessHours='" + businessHours + '\'' +
                ", price='" + price + '\'' +
                ", tel='" + tel + '\'' +
                ", address='" + address + '\'' +
                ", lon=" + lon +
                ", lat=" + lat +
                '}';
    }
}
