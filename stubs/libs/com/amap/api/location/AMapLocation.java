/*
 * Stand-in for AMapLocation of the AMap location SDK, which no registry here serves: one location
 * the stand-in client delivers, with its coordinates and address, or a failed one that has no
 * coordinates and tells why. The extras hold "citycode" and "desc".
 */
package com.amap.api.location;

import android.os.Bundle;

public class AMapLocation {
    private final String provider;
    private double latitude;
    private double longitude;
    private float accuracy;
    private long time;
    private String province;
    private String city;
    private String district;
    private String adCode;
    private String cityCode;
    private String desc;
    private String errorInfo;

    AMapLocation(String provider) {
        this.provider = provider;
        this.time = System.currentTimeMillis();
    }

    static AMapLocation failed(String provider, String errorInfo) {
        AMapLocation location = new AMapLocation(provider);
        location.errorInfo = errorInfo;
        return location;
    }

    void setCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    void setAddress(String province, String city, String district, String adCode, String cityCode, String desc) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Bundle getExtras() {
        Bundle extras = new Bundle();
        extras.putString("citycode", cityCode);
        extras.putString("desc", desc);
        return extras;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    @Override
    public String toString() {
        if (errorInfo != null) {
            return "AMapLocation{error=" + errorInfo + "}";
        }
        return "AMapLocation{lat=" + latitude + ", lng=" + longitude + ", province=" + province + ", city=" + city
                + ", district=" + district + ", adCode=" + adCode + ", cityCode=" + cityCode + ", desc=" + desc + "}";
    }
}
