/*
 * Glide target that puts the loaded cover bitmap into SpecialActivity_new's cover image at full
 * screen width, with the height scaled to keep the bitmap's aspect ratio.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.news.util.DeviceUtil;

class SpecialImageTarget extends SimpleTarget<Bitmap> {
    final SpecialActivity_new activity;

    SpecialImageTarget(SpecialActivity_new specialActivity_new) {
        this.activity = specialActivity_new;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Point screenSize = DeviceUtil.getScreenSize((Context) this.activity);
        // Multiplying before dividing keeps integer precision: a 600×400 bitmap on a
        // 1080-pixel-wide screen gives 400 × 1080 / 600 = 720.
        int i = (height * screenSize.x) / width;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.coverImage.getLayoutParams();
        layoutParams.height = i;
        layoutParams.width = screenSize.x;
        this.activity.coverImage.setImageBitmap(bitmap);
    }
}
