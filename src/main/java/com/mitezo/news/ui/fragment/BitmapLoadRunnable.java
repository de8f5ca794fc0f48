/*
 * Fetches the owner's image URL as a bitmap through Glide on a worker thread, saves it under the
 * owner's file name, and posts the save result to the fragment's activity on the UI thread.
 */
package com.mitezo.news.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.mitezo.news.MyApplication;
import com.mitezo.news.util.FileUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class BitmapLoadRunnable implements Runnable {
    final ImagePermissionListener owner;
    BitmapLoadRunnable(ImagePermissionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Future target = Glide
                .with(MyApplication.gContext)
                .asBitmap()
                .load(owner.imageUrl).submit();
        try {
            // get() blocks this worker thread until Glide finishes. An interrupt or a load failure
            // is only printed, so no result is posted.
            Bitmap bitmap = (Bitmap) target.get();
            String result = FileUtil.saveBitmap(bitmap, owner.fileName);
            Activity activity = owner.fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(new SaveResultRunnable(this, result));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
