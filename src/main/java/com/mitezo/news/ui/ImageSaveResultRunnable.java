/*
 * Shows a success toast through the holder's activity when the message is non-empty, and a failure
 * toast when it is null or empty.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

// 提示图片保存结果
class ImageSaveResultRunnable implements Runnable {
    final ImageSaveOwner outer;
    final String message;

    ImageSaveResultRunnable(ImageSaveOwner outer, String message){
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(message)) {
            outer.holder.activity.showToast("保存成功");
        } else {
            outer.holder.activity.showToast("保存失败");
        }
    }
}
