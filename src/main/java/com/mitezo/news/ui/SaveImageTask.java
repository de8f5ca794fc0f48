/*
 * Background job that downloads the image at the listener's url as a Bitmap through Glide and
 * saves it under the listener's fileName with FileUtil. It then posts the saved path to the
 * activity's UI thread in a SaveResultRunnable.
 */
package com.mitezo.news.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.mitezo.news.MyApplication;
import com.mitezo.news.util.FileUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

class SaveImageTask implements Runnable {

    final ImageSavePermissionListener listener;

    SaveImageTask(ImageSavePermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Future<Bitmap> future = Glide.with(MyApplication.gContext).asBitmap().load(listener.url).submit();
        try {
            // get() blocks until Glide finishes, which is why ImageSavePermissionListener runs
            // this on its own thread.
            Bitmap bitmap = future.get();
            String path = FileUtil.saveBitmap(bitmap, listener.fileName);
            listener.activity.runOnUiThread(new SaveResultRunnable(this, path));

        } catch (InterruptedException e) {
            // On interruption or load failure only the stack trace is printed, and no result is
            // posted to the activity.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
