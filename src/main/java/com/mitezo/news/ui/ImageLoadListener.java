/*
 * Glide request listener for one page of the photo pager. It hides that page's progress bar
 * whether the load succeeds or fails. On failure it also puts a fallback drawable into the page's
 * PhotoView.
 */
package com.mitezo.news.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mitezo.news.R;

import uk.co.senab.photoview.PhotoView;

class ImageLoadListener implements RequestListener<Drawable> {
    final BigImageViewActivity.PhotoPagerAdapter owner;
    final ProgressBar progressBar;
    final PhotoView photoView;

    ImageLoadListener(BigImageViewActivity.PhotoPagerAdapter owner, ProgressBar progressBar, PhotoView photoView) {
        this.owner = owner;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its normal handling, so the target still receives
        // the loaded drawable.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        progressBar.setVisibility(View.GONE);
        // The fallback image is set directly on the view, so a failed page shows a placeholder
        // instead of staying blank.
        photoView.setImageResource(R.drawable.default_image);
        return false;
    }
}
