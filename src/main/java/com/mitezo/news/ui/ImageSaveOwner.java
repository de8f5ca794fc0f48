package com.mitezo.news.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.mitezo.news.MyApplication;
import com.mitezo.news.util.FileUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 在子线程里下载大图页当前的图片并保存到本地，结果交给 ImageSaveResultRunnable 在主线程提示
 */
class ImageSaveOwner implements Runnable {
    final BigImagePermissionListener holder;

    ImageSaveOwner(BigImagePermissionListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // requestCode is the page index that was current when saving was asked for.
        String url = String.valueOf(holder.activity.imageUrls.get(holder.requestCode));
        // Blocks on Glide's future, so this must run off the main thread.
        Future<Bitmap> future = Glide.with(MyApplication.gContext).asBitmap().load(url).submit();
        try {
            Bitmap bitmap = future.get();
            String path = FileUtil.saveBitmap(bitmap, url);
            holder.activity.runOnUiThread(new ImageSaveResultRunnable(this, path));
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
