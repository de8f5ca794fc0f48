package com.mitezo.news.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * Stops video playback when a list row holding a video view scrolls off screen.
 */
class PlateDetachVideoListener implements RecyclerView.OnChildAttachStateChangeListener {
    final PlateActivity activity;

    PlateDetachVideoListener(PlateActivity plateActivity) {
        activity = plateActivity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Rows without a videoView are ignored; any row with one triggers the check, even if it is
        // not the one currently playing.
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoView);
        if (null != jzvd) {
            Jzvd videoPlayer = JzvdMgr.getCurrentJzvd();
            if (videoPlayer != null && videoPlayer.currentScreen != 2) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
