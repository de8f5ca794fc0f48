/*
 * Binds the single ImageView of a NewPostAdapter row by resource id and clears it on unbind, after
 * which the binding holds no holder.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class NewPostAdapter$ItemViewHolder_ViewBinding<T extends NewPostAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewPostAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no imageview id or that view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
