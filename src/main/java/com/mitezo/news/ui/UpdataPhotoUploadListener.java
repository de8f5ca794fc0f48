/*
 * On tap, shows a loading message, clips the image from the clip layout, builds upload params from
 * the bitmap and runs the resulting multipart upload request.
 */
package com.mitezo.news.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.mitezo.news.network.volley.HttpMultiRequestUpdata;

/**
 * 点击使用
 */
class UpdataPhotoUploadListener implements View.OnClickListener {
    final UpdataPhotoActivity activity;

    UpdataPhotoUploadListener(UpdataPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading("正在上传图片...", false);

        Bitmap bitmap = activity.clipLayout.clip();

        HttpMultiRequestUpdata multiRequestUpdata = activity.createUploadRequest(activity.buildUploadParams(bitmap));
        // Allows 60 seconds per attempt with zero retries, so a slow upload is not sent twice.
        multiRequestUpdata.setRetryPolicy(new DefaultRetryPolicy(60000,0, 1.0f));
        multiRequestUpdata.execute();
    }
}
