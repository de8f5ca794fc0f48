/*
 * Binds the recycler and swipe refresh fields of a PoliticsHallFragment from its inflated view,
 * and clears them on unbind.
 */
package com.mitezo.news.ui.politics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsHallFragment_ViewBinding<T extends PoliticsHallFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsHallFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given view type, so the layout must contain
    // both views.
    target.recyclerPolitics = Utils.findRequiredViewAsType(source, R.id.recycler_politics, "field 'recyclerPolitics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_Refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerPolitics = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
