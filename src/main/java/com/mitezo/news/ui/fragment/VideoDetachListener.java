/*
 * Attach-state listener for the news list that releases video playback when the row holding the
 * current player leaves the window; attaching does nothing.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;

class VideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final NewsListFragment owner;

    VideoDetachListener(NewsListFragment newsListFragment) {
        owner = newsListFragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Only rows containing a video_player view are considered, and Jzvd.releaseAllVideos runs only when a
        // current player exists.
        Jzvd videoPlayer = view.findViewById(R.id.video_player);
        if (videoPlayer != null) {
            Jzvd jzvdPlayer = cn.jzvd.JzvdMgr.getCurrentJzvd();
            // The current player must be the very one in the detached row and must not be full
            // screen, so a full-screen player keeps playing after its row detaches.
            if (jzvdPlayer != null && jzvdPlayer == videoPlayer && jzvdPlayer.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
