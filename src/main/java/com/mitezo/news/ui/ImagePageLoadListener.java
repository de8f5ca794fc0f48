/*
 * Glide request listener for a page of the image pager. When the image is ready, it hides the
 * page's progress bar and posts an ImageReadyRunnable to the main looper.
 */
package com.mitezo.news.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImagePageLoadListener implements RequestListener<Drawable> {
    final ImagePageActivity.ImagePagerAdapter owner;
    final ProgressBar progressBar;

    ImagePageLoadListener(ImagePageActivity.ImagePagerAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        progressBar.setVisibility(View.GONE);
        // Posting through a Handler on the main looper runs the runnable on the UI thread after
        // the current callback returns.
        new Handler(Looper.getMainLooper()).post(new ImageReadyRunnable(this));

        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        // On failure the progress bar is not touched. Returning false leaves failure handling to
        // Glide.
        return false;
    }
}
