/*
 * Singleton that runs location attempts on one AMap client and caches the resulting City.
 * startLocating starts the client and schedules a timeout on the main thread; LocateListener or
 * LocateTimeoutTask then ends the attempt, updating state and posting a LocateEvent. The last
 * valid city is stored as JSON in preferences and reloaded on creation. A successful fix
 * suppresses new attempts for an hour.
 */
package com.mitezo.news.manager;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mitezo.news.MyApplication;
import com.mitezo.news.data.model.City;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.PreferenceStore;

/**
 * 定位管理类
 *
 */
public final class LocateManager {
    /**
     * Static and package-visible so that LocateListener can read the last known location.
     */
    static AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private static LocateManager instance;
    private LocateTimeoutTask timeoutTask = new LocateTimeoutTask();
    private AMapLocationListener locationListener = new LocateListener(this);

    /**
     * Bound to the main looper, so the timeout task always runs on the main thread.
     */
    private Handler handler = new Handler(MyApplication.gContext.getMainLooper());
    City city;

    private LocateManager() {
        locationClient = new AMapLocationClient(MyApplication.gContext);
        configureClient();
        lastLocateTime = 0;
        loadCachedCity();
    }

    private void loadCachedCity() {
        String s = PreferenceStore.getInstance().getString("location_city_model");
        if (!TextUtils.isEmpty(s)) {
            try {
                city = GsonUtil.fromJson(s, City.class);
                // A cached city with no positive coordinate is discarded, and a parse error
                // likewise leaves city null.
                if (!isValidCity(city)) {
                    city = null;
                }
            } catch (Exception e) {
            }
        }
    }

    private void configureClient() {
        clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(false);
        clientOption.setWifiActiveScan(true);
        clientOption.setMockEnable(false);
        clientOption.setInterval(2000);
        locationClient.setLocationOption(clientOption);
    }

    long lastLocateTime;
    // 1:未定位 2:定位中 4:定位成功 8:定位失败 16:定位超时
    int state = 1;

    private boolean shouldLocate() {
        // For example, the first call has lastLocateTime 0, so the interval test passes; 30
        // minutes after a success it fails, and only state 8 or 16 forces a new attempt.
        final boolean locateInterval = System.currentTimeMillis() - lastLocateTime >= 1000 * 60 * 60;
        return locateInterval || state == 8 || state == 16;
    }

    public static LocateManager getInstance() {
        if (instance == null) {
            instance = new LocateManager();
        }
        return instance;
    }

    public City getCity() {
        return city;
    }

    private class LocateTimeoutTask implements Runnable {

        @Override
        public void run() {
            // State 16 makes the next startLocating call retry at once.
            LocateManager.this.state = 16;
            stopLocating();
            EventBusHelper.post(new LocateEvent(LocateEvent.CODE_LOCATE_TIMEOUT));
        }
    }

    private void scheduleTimeout(long timeout) {
        // Removing the task first keeps at most one timeout pending.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeout);
    }

    final void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    final void saveCity() {
        PreferenceStore.getInstance().putString("location_city_model", GsonUtil.toJson(city));
    }

    public static boolean isValidCity(City city) {
        return city != null && (city.lat > 0 || city.lng > 0);
    }

    public void locate() {
        startLocating(10 * 1000);
    }

    public void startLocating(long timeout) {
        if (shouldLocate()) {
            state = 2;
            EventBusHelper.post(new LocateEvent(LocateEvent.CODE_LOCATING));
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
            scheduleTimeout(timeout);
        } else {
            // While already locating, only the LOCATING event and the timeout are refreshed; the
            // running client is left alone.
            if (state == 2) {
                EventBusHelper.post(new LocateEvent(LocateEvent.CODE_LOCATING));
                scheduleTimeout(timeout);
            } else if (state == 4) {
                // A recent success is announced again without a new fix, and any other state posts
                // nothing.
                EventBusHelper.post(new LocateEvent(LocateEvent.CODE_SUCCESS));
            }
        }
    }

    public void stopLocating() {
        // Called from both the listener and the timeout task, so either way an attempt ends, the
        // client is stopped and unregistered and the timeout is dropped.
        locationClient.stopLocation();
        locationClient.unRegisterLocationListener(locationListener);
        handler.removeCallbacks(timeoutTask);
    }

}
