/*
 * Runnable that deletes the activity's cache directory with FileUtil.deleteDir, then sets the
 * SettingActivity size label to the clear_cache_size_text_last string.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.util.FileUtil;

import java.io.File;

class ClearCacheTask implements Runnable {
    final SettingActivity activity;

    ClearCacheTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File cacheDir = activity.getCacheDir();
        FileUtil.deleteDir(cacheDir);
        activity.mClearSizeTxt.setText(activity.getString(R.string.clear_cache_size_text_last));
    }
}
