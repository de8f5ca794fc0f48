/*
 * Receives AMap location callbacks for LocateManager and turns each one into a finished attempt.
 * It cancels the timeout and stops the client, and falls back to the last known location when the
 * callback gives none. It then copies the coordinates and address extras into the manager's shared
 * City. Finally it records success or failure in the manager's state, in the is_located preference
 * and in a LocateEvent.
 */
package com.mitezo.news.manager;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.mitezo.news.data.model.City;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.PreferenceStore;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.Date;

class LocateListener implements AMapLocationListener {

    LocateListener(LocateManager owner){
        this.locateManager=owner;
    }

    final LocateManager locateManager;

    @Override
    public void onLocationChanged(AMapLocation location) {

        // Cancelling first keeps the timeout task from posting a timeout after a result has
        // arrived.
        locateManager.cancelTimeout();

        // The client is set for repeated updates every 2 seconds, so it is stopped after the first
        // callback.
        locateManager.stopLocating();

        if (location == null) {
             // A null callback falls back to the client's cached fix before it is treated as a
             // failure.
             location = locateManager.locationClient.getLastKnownLocation();
        }

        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            Bundle extras = location.getExtras();
            String cityCode = "";
            String desc = "";
            if (extras != null) {
                cityCode = extras.getString("citycode");
                desc = extras.getString("desc");
            }

            // The existing City is updated in place rather than replaced, so any code holding it
            // sees the new values.
            if (locateManager.city == null) {
                locateManager.city = new City();
            }
            locateManager.city.lat = lat;
            locateManager.city.lng = lng;
            locateManager.city.cityCode = cityCode;
            locateManager.city.desc = desc;
            locateManager.city.location = location;
            LogUtil.i(LocateManager.class.getSimpleName(), "定位成功:" + String.valueOf(locateManager.city));

            Logger.logInfo(LocateManager.class.getSimpleName(), "定位成功:[" + lng + "," + lat + "]" + "\n精" +
                    "    度    :" + location.getAccuracy() + "米" + "\n定位方式:" + location.getProvider() + "\n定位时间:" + new Date(location.getTime()).toLocaleString() + "\n城市编码:" + cityCode
                    + "\n位置描述:" + desc + "\n省:" + location.getProvince() + "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict() + "\n区域编码:" + location.getAdCode());


            // A fix is valid when the latitude or longitude is positive; for example, 0,0 is
            // treated as a failure.
            if (LocateManager.isValidCity(locateManager.city)) {
                // Stamping the time makes shouldLocate skip new attempts for an hour while the
                // state stays 4.
                locateManager.lastLocateTime = System.currentTimeMillis();
                locateManager.state = 4;
                PreferenceStore.getInstance().putBoolean("is_located", true);
                EventBusHelper.post(new LocateEvent(LocateEvent.CODE_SUCCESS));
                locateManager.saveCity();
            } else {
                // State 8 lets the next startLocating call retry at once.
                locateManager.state = 8;
                PreferenceStore.getInstance().putBoolean("is_located", false);
                EventBusHelper.post(new LocateEvent(LocateEvent.CODE_FAILED));
                LogUtil.e(LocateManager.class.getSimpleName(), "定位失败.");
            }
        } else {
            locateManager.state = 8;
            PreferenceStore.getInstance().putBoolean("is_located", false);
            EventBusHelper.post(new LocateEvent(LocateEvent.CODE_FAILED));
            LogUtil.e(LocateManager.class.getSimpleName(), "定位失败.");
        }
    }
}
