/*
 * Stops video playback when a post row whose video is the one playing leaves the RecyclerView,
 * unless that video is in full screen.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;

class NearbyPostVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final NearbyPostListFragment fragment;

    NearbyPostVideoDetachListener(NearbyPostListFragment postListFragment) {
        this.fragment = postListFragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.post_video_view);
        // Rows without a post video view are skipped.
        if (jzvd != null) {
            // Resetting applies to the current global player, so only reset when it is the
            // detached row's player.
            Jzvd currentJzvd = cn.jzvd.JzvdMgr.getCurrentJzvd();
            // A full-screen video is left playing when its row detaches.
            if (currentJzvd != null && currentJzvd == jzvd && currentJzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
