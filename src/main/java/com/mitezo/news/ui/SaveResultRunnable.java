/*
 * Shows the outcome of an image save as a toast on the activity reached through SaveImageTask's
 * listener. A non-empty message counts as success; a null or empty one counts as failure.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

class SaveResultRunnable implements Runnable {
    final String message;
    final SaveImageTask owner;

    SaveResultRunnable(SaveImageTask saveImageTask, String message) {
        owner = saveImageTask;
        this.message = message;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(message)) {
            owner.listener.activity.showToast("保存成功");
        } else {
            owner.listener.activity.showToast("保存失败");
        }
    }
}
