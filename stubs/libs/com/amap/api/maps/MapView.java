/*
 * Stand-in for MapView of the AMap 3D map SDK, which no registry here serves: a plain view that
 * holds an AMap with its markers and camera, keeps the camera across a saved instance state and
 * hands touches to the map. It draws no map.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "amap_camera_lat";
    private static final String KEY_LNG = "amap_camera_lng";
    private static final String KEY_ZOOM = "amap_camera_zoom";
    /** Radius, in dp, around a marker's point that a tap on it may land in. */
    private static final float MARKER_TAP_RADIUS_DP = 24f;

    private AMap map;
    private boolean created;
    private boolean laidOut;
    private boolean loaded;
    private boolean resumed;
    private float downX;
    private float downY;
    private long downTime;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Takes back the camera saved by onSaveInstanceState, if any.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            LatLng target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            getMap().restoreCamera(new CameraPosition(target, savedInstanceState.getFloat(KEY_ZOOM)));
        }
        notifyLoadedOnce();
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
        created = false;
        if (map != null) {
            map.destroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null || outState == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        laidOut = true;
        notifyLoadedOnce();
    }

    /**
     * Every touch goes to the map's touch listener; a short press that stays in place is a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map == null) {
            return super.onTouchEvent(event);
        }
        map.dispatchTouch(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                boolean still = Math.hypot(event.getX() - downX, event.getY() - downY) <= slop;
                boolean quick = event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout();
                if (still && quick) {
                    float radius = MARKER_TAP_RADIUS_DP * getResources().getDisplayMetrics().density;
                    map.dispatchTap((int) event.getX(), (int) event.getY(), radius);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void notifyLoadedOnce() {
        if (created && laidOut && !loaded) {
            loaded = true;
            getMap().notifyLoaded();
        }
    }
}
