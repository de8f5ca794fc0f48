package com.galnetra.analytics;

import android.content.Context;
import android.location.Location;

import com.galnetra.analytics.ReportQueue.Priority;
import com.galnetra.analytics.location.LocationProvider;
import com.galnetra.analytics.report.upload.ReportUploader;
import com.galnetra.analytics.util.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry point of the SDK. Events and location fixes are written to the report queue at once, so
 * they survive the process; uploads run one after another on a background thread.
 */
public class LocationReporter {

    private static final String LOG_TAG = "SHWReport";

    static final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Stays null until init with an enabled config, and every record call is dropped until then.
     */
    static Context context;
    private static ReportUploader uploader;

    public static void init(Context context, AnalyticsConfig config) {
        if (!config.enabled) {
            return;
        }
        config.applyHost();
        LocationReporter.context = context.getApplicationContext();
        uploader = new ReportUploader(LocationReporter.context);
        LocationProvider.getInstance().startLowFrequencyUpdates(LocationReporter.context);
        // Reports left over from earlier runs go now.
        upload(false);
    }

    /**
     * A prioritized event is uploaded at once with the other prioritized ones; any other event
     * starts a full upload.
     */
    public static void onEvent(String name, Map<String, String> params, boolean prioritized) {
        if (context == null) {
            return;
        }
        try {
            JSONObject report = new JSONObject();
            report.put("event", name);
            report.put("params", new JSONObject(params));
            report.put("time", System.currentTimeMillis());
            ReportQueue.add(report.toString(), prioritized ? Priority.PRIORITIZED : Priority.NORMAL);
        } catch (JSONException | IOException e) {
            Logger.error(LOG_TAG, "failed to record event " + name, e);
            return;
        }
        upload(prioritized);
    }

    /**
     * Location fixes wait in the normal queue for the next full upload.
     */
    public static void report(Location location) {
        if (context == null) {
            return;
        }
        try {
            JSONObject fix = new JSONObject();
            fix.put("lat", location.getLatitude());
            fix.put("lng", location.getLongitude());
            fix.put("accuracy", location.getAccuracy());
            fix.put("provider", location.getProvider());
            JSONObject report = new JSONObject();
            report.put("location", fix);
            report.put("time", location.getTime());
            ReportQueue.add(report.toString(), Priority.NORMAL);
        } catch (JSONException | IOException e) {
            Logger.error(LOG_TAG, "failed to record location", e);
        }
    }

    private static void upload(final boolean prioritizedOnly) {
        worker.execute(() -> uploader.uploadPending(prioritizedOnly));
    }
}
