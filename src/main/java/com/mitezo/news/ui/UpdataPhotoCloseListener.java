/*
 * Closes the photo update screen on tap by finishing UpdataPhotoActivity, with no upload.
 */
package com.mitezo.news.ui;

import android.view.View;

/**
 * 点击关闭页面
 */
class UpdataPhotoCloseListener implements View.OnClickListener {
    final UpdataPhotoActivity activity;

    UpdataPhotoCloseListener(UpdataPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
