/*
 * Stops list video playback when a row holding the active player scrolls off screen, by releasing
 * all videos, unless that player is fullscreen. Attaching a row does nothing.
 */
package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

import com.mitezo.news.R;

/**
 * 列表视频滑动暂停
 */
class JzvdDetachListener implements RecyclerView.OnChildAttachStateChangeListener {
  final PostListFragment owner;

  JzvdDetachListener(PostListFragment self) {
    this.owner = self;
  }

  @Override
  public void onChildViewDetachedFromWindow(View view) {

    // Rows without a player view return null and are skipped.
    Jzvd jzvd = (Jzvd) view.findViewById(R.id.UMWChromeClient);
    if (jzvd != null) {
      Jzvd current = cn.jzvd.JzvdMgr.getCurrentJzvd();
      // Only the active player matters; detaching a row whose player is idle leaves current
      // playback alone.
      if (current == jzvd && current.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
        Jzvd.releaseAllVideos();
      }
    }
  }

  @Override
  public void onChildViewAttachedToWindow(View view) {
  }
}
