package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists the key fetched from the server in the same private prefs file that RateLimiter uses,
 * under a separate key.
 */
class KeyStore {

    private static final String PREFS_FILE = "zyanalytics";

    private static final String KEY_AES = "aes_key";

    private final SharedPreferences prefs;

    KeyStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns null until a key has been stored.
     */
    String getAesKey() {
        return prefs.getString(KEY_AES, null);
    }

    void setAesKey(String aesKey) {
        // apply writes to disk asynchronously, but a following getAesKey sees the new value at
        // once.
        prefs.edit().putString(KEY_AES, aesKey).apply();
    }

}
