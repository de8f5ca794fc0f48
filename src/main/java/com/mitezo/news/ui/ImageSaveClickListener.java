package com.mitezo.news.ui;

import android.view.View;

/**
 * 下载按钮：保存当前浏览的图片
 */
class ImageSaveClickListener implements View.OnClickListener {
    final ImagePageActivity activity;

    ImageSaveClickListener(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCurrentImage();
    }
}
