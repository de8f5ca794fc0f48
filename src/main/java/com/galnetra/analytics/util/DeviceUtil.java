package com.galnetra.analytics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id the server knows this device by.
 */
public class DeviceUtil {

    private static final String PREFS_FILE = "zyanalytics";
    private static final String KEY_UID = "uid";

    /**
     * ANDROID_ID, or a random id where the device has none. It is kept in prefs, so the server
     * sees the same id on every later call.
     */
    public static String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String uniqueId = prefs.getString(KEY_UID, null);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(uniqueId)) {
                uniqueId = UUID.randomUUID().toString();
            }
            prefs.edit().putString(KEY_UID, uniqueId).apply();
        }
        return uniqueId;
    }
}
