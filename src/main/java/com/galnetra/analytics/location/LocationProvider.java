package com.galnetra.analytics.location;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnetra.analytics.LocationReporter;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.PermissionUtil;

/**
 * Singleton that registers one shared passive listener and forwards every fix it receives to
 * LocationReporter.
 */
public class LocationProvider {

    private static final String LOG_TAG = "SHWLocation";
    private static final long SEGMENT_DURATION = 60000L;
    private static final float SEGMENT_DISTANCE = 100f;

    /**
     * Holder idiom: the instance is created on first getInstance call, and class initialization
     * makes that thread safe.
     */
    private static class SingletonHolder {
        private static LocationProvider instance = new LocationProvider();
    }

    public static LocationProvider getInstance() {
        return SingletonHolder.instance;
    }

    private LocationUpdateListener listener = new LocationUpdateListener();

    private LocationProvider() {

    }

    /**
     * Passive provider at most every half hour and 1000 m. It only receives fixes other apps
     * request, so it adds no power cost of its own.
     */
    public void startLowFrequencyUpdates(Context context) {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Removes the shared listener first, so switching between the low and high frequency
            // modes never leaves two registrations.
            stopUpdates(context, locationManager);
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, AlarmManager.INTERVAL_HALF_HOUR,
                    1000, listener);
        }
    }

    /**
     * Passive updates at most every 60 s and 100 m of movement, taken from the SEGMENT constants.
     */
    public void startHighFrequencyUpdates(Context context) {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            stopUpdates(context, locationManager);
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, SEGMENT_DURATION,
                    SEGMENT_DISTANCE, listener);
        }
    }

    /**
     * Returns null only when neither the GPS nor the network provider has a cached fix or both
     * lookups fail.
     */
    @Nullable
    public Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location gpsLocation = null;
        // Each provider is read in its own try block, so a failure in one still lets the other's
        // fix be used.
        try {
            if(PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "failed to obtain last known location from gps", e);
        }

        Location networkLocation = null;
        try {
            if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable e) {
            Logger.error(LOG_TAG, "failed to obtain last known location from network", e);
        }

        if (gpsLocation == null && networkLocation == null) {
            return null;
        } else {
            return pickBetterLocation(gpsLocation, networkLocation);
        }
    }

    /**
     * Only runs with fine location permission. Without it the listener stays registered.
     */
    private void stopUpdates(Context context, LocationManager locationManager) {
        if (PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * With two fixes, a is returned when it is newer or more accurate. Because of the OR, a newer
     * but less accurate a still wins.
     */
    private static Location pickBetterLocation(Location a, Location b) {
        if (a == null && b == null) {
            return null;
        } else if (b == null && a != null) {
            return a;
        } else if (a == null && b != null) {
            return b;
        } else {
            long aTime, bTime;
            // pick the better location, by checking accuracy or recency.
            if (Build.VERSION.SDK_INT >= 17) {
                aTime = a.getElapsedRealtimeNanos();
                bTime = b.getElapsedRealtimeNanos();
            } else {
                aTime = a.getTime();
                bTime = b.getTime();
            }

            long timeDelta = aTime - bTime;
            // Accuracy is a radius in metres, so smaller is better. The int cast drops fractions:
            // 5.4 minus 5.0 gives 0, which counts as not better.
            int accuracyDelta = (int) (a.getAccuracy() - b.getAccuracy());

            if (timeDelta > 0 || accuracyDelta < 0) {
                return a;
            } else {
                return b;
            }
        }
    }

    private static class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            LocationReporter.report(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    }
}
