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
        // Rows without a videoView are ignored; only the detached row's own player, when it is the
        // current one, is released.
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoView);
        if (null != jzvd) {
            Jzvd videoPlayer = JzvdMgr.getCurrentJzvd();
            if (videoPlayer != null && videoPlayer == jzvd && videoPlayer.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
