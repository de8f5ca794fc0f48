package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.R;

/**
 * Shown when the post is already liked, so a repeated like only shows a toast.
 */
class LikedClickListener implements View.OnClickListener {
    final PlatePostListAdapter adapter;

    LikedClickListener(PlatePostListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, R.string.toast_already_like, Toast.LENGTH_SHORT).show();
    }
}
