/*
 * Wires the tip holder's no-comment layout to its view in the inflated row by id, and clears that
 * reference again on unbind, which may run only once.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsDetailAdapter$CommentTipViewHolder_ViewBinding <T extends PoliticsDetailAdapter.CommentTipViewHolder> implements Unbinder{
  protected T target;

  @UiThread
  public PoliticsDetailAdapter$CommentTipViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming rlNoComment if the row has no view with this id or that
    // view is not a RelativeLayout.
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNoComment = null;

    this.target = null;
  }
}
