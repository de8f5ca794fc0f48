package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;

/**
 * 视频视图滑出监听器
 */
class FollowedPostVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
    final FollowedPostListFragment owner;

    FollowedPostVideoDetachListener(FollowedPostListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzVideo = (Jzvd) view.findViewById(R.id.video_player);
        if (jzVideo != null) {
            Jzvd jzvd = cn.jzvd.JzvdMgr.getCurrentJzvd();
            // The current player found through cn.jzvd.JzvdMgr.getCurrentJzvd() is acted on only when it is the detached player and its currentScreen field is not Jzvd.SCREEN_WINDOW_FULLSCREEN.
            if (jzvd != null && jzvd == jzVideo && jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
