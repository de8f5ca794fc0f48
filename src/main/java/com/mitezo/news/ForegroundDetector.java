package com.mitezo.news;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether any activity of the app is in the foreground. Going to background is reported
 * only after a short delay (ForegroundCheckTask), so moving from one activity to the next, which
 * pauses one before resuming the other, is not taken for leaving the app.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds between the last pause and the background check.
     */
    private static final long CHECK_DELAY = 500;

    private static ForegroundDetector instance;

    boolean foreground = false;
    boolean paused = true;
    final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler();
    private Runnable check;

    public interface ForegroundListener {
        void onEnterForeground();

        void onEnterBackground();
    }

    /**
     * Registers for the activity callbacks of the application; later calls keep the first
     * instance.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new ForegroundDetector();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    /**
     * Null until init has run.
     */
    public static ForegroundDetector getInstance() {
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;

        if (check != null) {
            handler.removeCallbacks(check);
        }

        if (wasBackground) {
            Logger.logDebug("went foreground");
            for (ForegroundListener listener : listeners) {
                // Each listener is wrapped separately, so one that throws does not stop the rest.
                try {
                    listener.onEnterForeground();
                } catch (Exception e) {
                    Logger.logDebug("Listener threw exception!:" + e.toString());
                }
            }
        } else {
            Logger.logDebug("still foreground");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (check != null) {
            handler.removeCallbacks(check);
        }
        check = new ForegroundCheckTask(this);
        handler.postDelayed(check, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
