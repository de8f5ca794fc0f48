package com.mitezo.news.data.model;

import java.io.Serializable;

/**
 * 攻略频道列表中的商家。
 */
public class StrategyContent implements Serializable {

    private long id;
    private String title;
    private String image;
    private String price;
    private String tag;
    private String address;
    /**
     * 距离，服务端已格式化为文字
     */
    private String distance;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
