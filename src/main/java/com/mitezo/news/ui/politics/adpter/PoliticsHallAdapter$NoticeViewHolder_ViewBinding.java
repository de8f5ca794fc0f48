/*
 * Assigns the notice row holder's title, department and time text views from the row layout on
 * construction and nulls them on unbind, so the adapter's notice branch of onBindViewHolder can
 * set their text.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsHallAdapter$NoticeViewHolder_ViewBinding<T extends PoliticsHallAdapter.NoticeViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsHallAdapter$NoticeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // All three ids must exist in the notice row layout as TextViews, or construction throws.
    target.politicsNotice = Utils.findRequiredViewAsType(source, R.id.politics_notice, "field 'politicsNotice'", TextView.class);
    target.governmentName = Utils.findRequiredViewAsType(source, R.id.government_name, "field 'governmentName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.politicsNotice = null;
    target.governmentName = null;
    target.tvTime = null;

    this.target = null;
  }
}
