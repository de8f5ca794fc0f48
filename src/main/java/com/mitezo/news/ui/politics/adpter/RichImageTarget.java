/*
 * Receives a Glide-loaded Drawable for a RichAdapter image row, converts it to a Bitmap, and sizes
 * the row's ImageView to the screen width less 40 dp while keeping the image's aspect ratio.
 */
package com.mitezo.news.ui.politics.adpter;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import cn.markmjw.platform.util.ImageUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

class RichImageTarget extends SimpleTarget<Drawable> {

    final RichAdapter.ImageViewHolder holder;
    final RichAdapter adapter;

    RichImageTarget(RichAdapter adapter, RichAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Bitmap bitmap = ImageUtil.drawableToBitmap(resource);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        Point deviceSize = DeviceUtil.getScreenSize(adapter.context);
        // scale to the screen width minus the side margins, keeping the aspect ratio
        int targetWidth = deviceSize.x - DensityUtil.dpToPx(40.0F);
        // Keeps the bitmap's aspect ratio: an 800 × 600 bitmap on a 1080 px screen at density 3
        // gives width 960 and height 600 × 960 / 800 = 720.
        int targetHeight = (bitmapHeight * targetWidth) / bitmapWidth;
        // The view's existing layout params are edited in place rather than replaced.
        ViewGroup.LayoutParams lps = holder.ivImage.getLayoutParams();
        lps.height = targetHeight;
        lps.width = targetWidth;

        holder.ivImage.setImageBitmap(bitmap);
    }
}
