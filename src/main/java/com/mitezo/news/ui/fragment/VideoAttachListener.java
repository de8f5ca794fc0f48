/*
 * Watches FollowFragment's list for rows leaving the window and releases video playback when such
 * a row holds the current player. Nothing is done when a row is attached.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;

class VideoAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * 当前执行任务的FollowFragment
     */
    final FollowFragment owner;

    VideoAttachListener(FollowFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        Jzvd jzvd = (Jzvd) view.findViewById(R.id.video_player);
        if (jzvd != null) {
            // 移出屏幕的项含有播放器时，释放当前播放的视频（n为2时除外）
            Jzvd current = cn.jzvd.JzvdMgr.getCurrentJzvd();
            // Playback stops only when the detached row holds the current player and that player
            // is not full screen; releaseAllVideos stops every player, not just this one.
            if (current != null && current == jzvd && current.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                Jzvd.releaseAllVideos();
            }
        }
    }
}
