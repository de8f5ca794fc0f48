package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnetra.analytics.util.Logger;

/**
 * Stores a quota of remaining requests and a reset time in prefs, so they survive process
 * restarts.
 */
class RateLimiter {
    private static final String PREFS_FILE = "zyanalytics";
    private static final String KEY_RESET = "reset";
    private static final String KEY_REMAIN = "remain";
    private static final long DEFAULT_RESET_MILLIS = 3600000L;
    private static final int DEFAULT_REMAIN = 3600;

    private SharedPreferences prefs;

    RateLimiter(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);

    }


    /**
     * Record how many requests this client can send
     * until the reset time
     */
    long recordReset(long reset, int remain) {

        Logger.warn("ds", "" + remain);
        long _reset;
        int _remain;

        // A reset of zero or less means one hour from now. Any other value is taken as
        // milliseconds from now, not as an absolute time.
        if (reset <= 0) {
            _reset = System.currentTimeMillis() + DEFAULT_RESET_MILLIS;
        } else {
            _reset = System.currentTimeMillis() + reset;
        }

        // A negative remain becomes 3600. Zero is kept and blocks requests until the reset time.
        if (remain < 0) {
            _remain = DEFAULT_REMAIN;
        } else {
            _remain = remain;
        }

        prefs.edit()
                .putLong(KEY_RESET, _reset)
                .putInt(KEY_REMAIN, _remain)
                .apply();

        return _reset;
    }


    /**
     * Past the reset time every call is allowed and nothing is decremented. Before it, each
     * allowed call uses up one of the remaining requests.
     */
    boolean tryAcquire() {
        // With no stored reset the default of 0 lies in the past, so the first calls always pass.
        long timePassed = System.currentTimeMillis() - prefs.getLong(KEY_RESET, 0);

        if (timePassed >= 0) {
            //if it is already past the reset time, you're most likely
            //refreshed and good
            return true;
        } else {

            // The read and the write are not atomic, so concurrent callers can both take the last
            // remaining request.
            int remain = prefs.getInt(KEY_REMAIN, 1);

            if (remain > 0) {
                prefs.edit().putInt(KEY_REMAIN, remain - 1).apply();
                return true;
            } else {
                return false;
            }
        }
    }
}
