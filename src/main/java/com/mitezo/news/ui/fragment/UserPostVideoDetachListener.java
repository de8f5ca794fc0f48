/*
 * When a list row leaves the window, it checks for a jz_player view inside the row. If that player
 * is JzvdMgr's current one and is not in full-screen mode, all videos are released, so playback
 * stops once its row scrolls off screen. Rows being attached are ignored.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

class UserPostVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final UserPostListFragment fragment;

    UserPostVideoDetachListener(UserPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Rows without a jz_player view return null and are skipped.
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.jz_player);
        if (jzvd != null) {
            // The check for currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN means releaseAllVideos() is not called while the current player is full screen.
            Jzvd current = JzvdMgr.getCurrentJzvd();
            if (current == jzvd) {
                if (current.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                    Jzvd.releaseAllVideos();
                }
            }
        }
    }
}
