/*
 * Binds the tv_text view of a RichAdapter text row to StringViewHolder.tvText and clears it on
 * unbind(); a second unbind() throws IllegalStateException because target is already null.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class RichAdapter$StringViewHolder_ViewBinding<T extends RichAdapter.StringViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RichAdapter$StringViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_rich_text_view has no view with this id or that view is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvText = null;

    this.target = null;
  }
}
