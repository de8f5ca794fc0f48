/*
 * Reads player switches and one text value from the app's default SharedPreferences. Each getter
 * looks up its preference key from a string resource on every call, so it returns whatever value
 * was saved last. Option four counts as enabled when nothing is stored, the text defaults to an
 * empty string, and every other flag defaults to false.
 */
package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mitezo.news.R;

public class PlayerSettings {
    private Context mAppContext;
    private SharedPreferences mSharedPreferences;

    public PlayerSettings(Context context) {
        // The object keeps only the application context, so it holds no reference to a calling
        // Activity. Any context of the app resolves to the same default preference file.
        mAppContext = context.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    public boolean isOptionOneEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_one);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionTwoEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_two);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionThreeEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_three);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionFourEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_four);
        // Unlike the other flags, this one stays enabled until a false value has been stored.
        return mSharedPreferences.getBoolean(key, true);
    }

    // 参数设置为空串
    public String getOptionText() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_text);
        return mSharedPreferences.getString(key, "");
    }

    public boolean isOptionFiveEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_five);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionSixEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_six);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionSevenEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_seven);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean isOptionEightEnabled() {
        String key = mAppContext.getString(R.string.pref_key_enable_option_eight);
        return mSharedPreferences.getBoolean(key, false);
    }
}
