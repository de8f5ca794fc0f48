/*
 * Shows a toast with the outcome of an image save on the fragment reached through
 * loadRunnable.owner; a non-empty path counts as success and a null or empty one as failure.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

class SaveResultRunnable implements Runnable {

    final BitmapLoadRunnable loadRunnable;
    final String path;

    SaveResultRunnable(BitmapLoadRunnable bitmapLoadRunnable, String path) {
        this.loadRunnable = bitmapLoadRunnable;
        this.path = path;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(path)) {
            loadRunnable.owner.fragment.showToast("保存成功");
        } else {
            loadRunnable.owner.fragment.showToast("保存失败");
        }
    }
}
