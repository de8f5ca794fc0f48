/*
 * Stops inline video playback when the list row holding the current Jzvd player detaches from the
 * RecyclerView. Attach events are ignored, and rows without an R.id.jzvd view are skipped.
 */
package com.mitezo.news.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.mitezo.news.R;

class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {

    final HotPosterActivity activity;

    VideoDetachListener(HotPosterActivity hotPosterActivity) {
        activity = hotPosterActivity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.jzvd);
        if (jzvd != null) {
            // The check uses identity (==), so only the exact player instance inside the detached
            // row counts.
            Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
            // Playback is stopped only when the current player is this row's player and not in state currentScreen == Jzvd.SCREEN_WINDOW_FULLSCREEN.
            if (currentJzvd != null && currentJzvd == jzvd && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
