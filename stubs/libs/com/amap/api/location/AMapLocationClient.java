/*
 * Stand-in for AMapLocationClient of the AMap location SDK, which no registry here serves. No
 * positioning service is reached: the location comes from the system property "amap.location",
 * "lat,lng" optionally followed by ",province,city,district,adCode,cityCode,desc" (desc takes the
 * rest), read at each delivery. With the property unset or unreadable, the listener gets a failed
 * location without coordinates, as when the device can't be located. Locations are delivered on
 * the main looper, once per start or every interval (at least a second), until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** System property that gives the location. */
    private static final String LOCATION_PROPERTY = "amap.location";
    private static final String PROVIDER = "property";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliverTask = new Runnable() {
        @Override
        public void run() {
            deliver();
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(deliverTask);
        handler.post(deliverTask);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliverTask);
    }

    /**
     * The last location that had coordinates, or null.
     */
    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation location = readLocation();
        if (location.getLatitude() != 0 || location.getLongitude() != 0) {
            lastKnownLocation = location;
        }
        if (option.onceLocation) {
            started = false;
        } else {
            handler.postDelayed(deliverTask, Math.max(1000, option.interval));
        }
        AMapLocationListener l = listener;
        if (l != null) {
            l.onLocationChanged(location);
        }
    }

    private AMapLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return AMapLocation.failed(PROVIDER, "no location given in " + LOCATION_PROPERTY);
        }
        String[] parts = value.split(",", 8);
        AMapLocation location = new AMapLocation(PROVIDER);
        try {
            location.setCoordinates(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            return AMapLocation.failed(PROVIDER, "unreadable " + LOCATION_PROPERTY + ": " + value);
        }
        if (option.needAddress) {
            location.setAddress(part(parts, 2), part(parts, 3), part(parts, 4), part(parts, 5), part(parts, 6),
                    part(parts, 7));
        }
        return location;
    }

    private static String part(String[] parts, int index) {
        return index < parts.length ? parts[index].trim() : null;
    }
}
