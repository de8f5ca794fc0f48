/*
 * Converts coordinates between WGS-84 and GCJ-02. wgs84ToGcj02 adds an offset that transform
 * builds from the series in transformLat and transformLon, but only inside the rectangle that
 * outOfChina tests; outside it the point is returned unchanged. gcj02ToWgs84 has no closed form,
 * so it bisects, calling wgs84ToGcj02 on trial points until the forward result lands within 1e-6
 * degrees of the input.
 */
package com.mitezo.news.util;

public class GeoConverter {
    /**
     * 二分迭代查询次数
     */
    private static final int BI_SEARCH_TIME = 18;
    /**
     * 容许偏差
     */
    private static final double ERROR_LIMIT = 1e-6;
    /**
     * 二分查找的初始范围（半宽）
     */
    private static final double ERROR_MAX = 1e-2;
    /**
     * 椭球长半轴
     */
    private static final double A = 6378245.0;
    /**
     * 椭球偏心率平方
     */
    private static final double EE = 0.006693421622965943;

    /**
     * GCJ02经纬度转WGS84，二分法逼近
     * @param gcj02Lat GCJ02纬度
     * @param gcj02Lng GCJ02经度
     * @return WGS84
     */
    public static Coordinate gcj02ToWgs84(double gcj02Lat, double gcj02Lng) {

        // The answer is searched only within 0.01 degrees on each side of the input, so a WGS-84
        // point farther away cannot be reached.
        double minLat = gcj02Lat - ERROR_MAX;
        double minLng = gcj02Lng - ERROR_MAX;
        double maxLat = gcj02Lat + ERROR_MAX;
        double maxLng = gcj02Lng + ERROR_MAX;
        Coordinate minGcj02 = wgs84ToGcj02(minLat, minLng);

        // 下界对应的偏差方向
        double minDeltaLat = gcj02Lat - minGcj02.lat;
        double minDeltaLng = gcj02Lng - minGcj02.lng;

        Coordinate result = new Coordinate();
        // Each pass halves both intervals, so 18 passes shrink the 0.02 degree span to about
        // 7.6e-8 degrees. Latitude and longitude are bisected side by side, and each moves the
        // bound whose residual has the same sign as at the lower bound. Outside China the mapping
        // is the identity, so the first midpoint equals the input, both residuals are 0, and the
        // loop stops at once.
        for (int i = 0; i < BI_SEARCH_TIME; i++) {
            result.lat = (minLat + maxLat) / 2.0;
            result.lng = (minLng + maxLng) / 2.0;
            Coordinate midGcj02 = wgs84ToGcj02(result.lat, result.lng);
            double deltaLat = gcj02Lat - midGcj02.lat;
            double deltaLng = gcj02Lng - midGcj02.lng;
            if (Math.abs(deltaLat) < ERROR_LIMIT && Math.abs(deltaLng) < ERROR_LIMIT) {
                break;
            }
            if (deltaLat * minDeltaLat > 0) {
                minLat = result.lat;
            } else {
                maxLat = result.lat;
            }
            if (deltaLng * minDeltaLng > 0) {
                minLng = result.lng;
            } else {
                maxLng = result.lng;
            }
        }
        return result;

    }


    /**
     * WGS84坐标转GCJ-02坐标
     */
    public static Coordinate wgs84ToGcj02(double wgs84Lat, double wgs84lng) {

        Coordinate result = new Coordinate();

        if (outOfChina(wgs84Lat, wgs84lng)) {
            result.lat = wgs84Lat;
            result.lng = wgs84lng;
        } else {
            Coordinate delta = transform(wgs84Lat, wgs84lng);
            result.lat = wgs84Lat + delta.lat;
            result.lng = wgs84lng + delta.lng;
        }
        return result;

    }

    private static Coordinate transform(double lat, double lon) {

        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides the series values by the meridian radius of curvature for latitude, and by the
        // prime vertical radius times cos(lat) for longitude, turning them into degrees via
        // 180/(R*pi).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);

        // The constructor takes longitude first, so the arguments are in (lng, lat) order.
        return new Coordinate(dLon, dLat);
    }

    private static double transformLat(double lng, double lat) {
        double ret = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2
                * Math.sqrt(lng > 0 ? lng : -lng);
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double lng, double lat) {
        double ret = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1
                * Math.sqrt(lng > 0 ? lng : -lng);
        ret += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 判断是否在国外：经度范围72.004-137.8347，纬度范围0.8293-55.8271之外即视为国外。
     */
    public static boolean outOfChina(double lat, double lng) {
        // Example: latitude 40, longitude 10 lies west of 72.004 and counts as outside.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    public static class Coordinate {
        public double lng;
        public double lat;

        public Coordinate() {};
        public Coordinate(double lng, double lat) {
            this.lng = lng;
            this.lat = lat;
        }

        @Override
        public String toString() {
            return "Point{" +
                    "mLng=" + lng +
                    ", mLat=" + lat +
                    '}';
        }
    }
}
