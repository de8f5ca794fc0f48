/*
 * Binds the iv_image view of a RichAdapter image row to ImageViewHolder.ivImage and clears it on
 * unbind(); a second unbind() throws IllegalStateException because target is already null.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class RichAdapter$ImageViewHolder_ViewBinding<T extends RichAdapter.ImageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RichAdapter$ImageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if item_rich_image_view has no view with this id or that view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImage = null;

    this.target = null;
  }
}
