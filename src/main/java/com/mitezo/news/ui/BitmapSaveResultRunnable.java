/*
 * Runnable that reports an image save outcome as a toast through owner.holder.owner: a non-empty
 * result string counts as success, and a null or empty one as failure.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

class BitmapSaveResultRunnable implements Runnable {
    final BitmapSaveTarget owner;
    final String result;
    BitmapSaveResultRunnable(BitmapSaveTarget owner, String result) {
        this.owner=owner;
        this.result=result;
    }
    @Override
    public void run() {

        if (!TextUtils.isEmpty(result)) {
            owner.holder.owner.showToast("保存成功");

        } else {
            owner.holder.owner.showToast("保存失败");
        }
    }
}
