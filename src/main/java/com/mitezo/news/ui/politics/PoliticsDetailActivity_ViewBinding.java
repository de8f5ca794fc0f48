/*
 * Attaches PoliticsDetailActivity's views and click handling to a layout, and later detaches them.
 * The constructor looks up the list, the refresh layout and two image views and stores them in the
 * activity's fields. It then gives the support, share, comment-box and top-button views a listener
 * that forwards each tap to the activity's onClick. The clickable views are kept in this object so
 * unbind can remove their listeners and clear every reference; unbind works once and throws on a
 * second call.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsDetailActivity_ViewBinding<T extends PoliticsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its listener; the other three view fields serve the same
   * purpose.
   */
  private View viewSupport;

  private View viewShare;

  private View viewComment;

  private View viewTop;

  @UiThread
  public PoliticsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerPolitics = Utils.findRequiredViewAsType(source, R.id.recycler_politics, "field 'recyclerPolitics'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // The same view is both the supportView field and a click target, so it is fetched untyped and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.supportView, "field 'supportView' and method 'onClick'");
    target.supportView = Utils.castView(view, R.id.supportView, "field 'supportView'", ImageView.class);
    viewSupport = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment box and top button have no fields in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.etComment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.topButton, "method 'onClick'");
    viewTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerPolitics = null;
    target.refreshLayout = null;
    target.supportView = null;
    target.shareImg = null;

    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewTop.setOnClickListener(null);
    viewTop = null;

    this.target = null;
  }
}
