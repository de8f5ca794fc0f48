/*
 * Glide target that, once a bitmap has loaded, saves it with FileUtil under the image entry picked
 * from the owner's images list by the holder's index, then posts the returned path to the owner's
 * UI thread.
 */
package com.mitezo.news.ui;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.news.util.FileUtil;

// 图片加载完成后保存到本地
class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    final ImageSaveHolder holder;

    BitmapSaveTarget(ImageSaveHolder holder){
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super
            Bitmap> glideAnimation) {
        String path = FileUtil.saveBitmap(bitmap,
                holder.owner.images.get(holder.index).image);
        holder.owner.runOnUiThread(new BitmapSaveResultRunnable(this, path));
    }
}
