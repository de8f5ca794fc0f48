/*
 * Fills PoliticsRankActivity's list and swipe-layout fields from the layout and clears them on
 * unbind. No click handling is attached, so the object holds only the target reference. unbind
 * sets that reference to null, so a second call throws.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsRankActivity_ViewBinding<T extends PoliticsRankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsRankActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerPoliticsRank = Utils.findRequiredViewAsType(source, R.id.recycler_politics_rank, "field 'recyclerPoliticsRank'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerPoliticsRank = null;
    target.swipeLayout = null;

    this.target = null;
  }
}
