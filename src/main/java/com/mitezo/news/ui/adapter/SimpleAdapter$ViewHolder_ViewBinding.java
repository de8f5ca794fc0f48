/*
 * Binds and unbinds the title view of a SimpleAdapter$ViewHolder. The constructor looks up
 * R.id.tv_title in the source view and stores it in vTitle, failing with an exception if it is
 * missing or not a TextView; unbind clears that field and the held target.
 */
package com.mitezo.news.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimpleAdapter$ViewHolder_ViewBinding<T extends SimpleAdapter$ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SimpleAdapter$ViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      target.vTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'vTitle'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vTitle = null;

      this.target = null;
    }
  }
