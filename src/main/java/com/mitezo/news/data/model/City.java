package com.mitezo.news.data.model;

import com.amap.api.location.AMapLocation;

import java.io.Serializable;

/**
 * 定位得到的城市，经纬度都不为正数时视为无效。
 */
public class City implements Serializable {

    public double lat;
    public double lng;
    public String cityCode;
    public String desc;
    /**
     * 本次定位的结果；缓存城市时只存上面的字段，所以不参与序列化
     */
    public transient AMapLocation location;
}
