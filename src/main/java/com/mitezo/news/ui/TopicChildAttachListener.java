package com.mitezo.news.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

/**
 * Stops video playback when a row holding a player scrolls off screen.
 */
class TopicChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final TopicDetailActivity activity;

    TopicChildAttachListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd player = view.findViewById(R.id.jzvdStd);
        if (player != null){
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            // Playback is stopped only if the detached player is the current one and its state field is not 2.
            if (jzvd != null && jzvd == player && jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN){
                Jzvd.releaseAllVideos();
            }
        }
    }
}
