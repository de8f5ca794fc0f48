/*
 * Looks up the footer's progress view and text view by id for a FootViewHolder and nulls both
 * references when unbound; a second unbind throws.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsDetailAdapter$FootViewHolder_ViewBinding<T extends PoliticsDetailAdapter.FootViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsDetailAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Plain findRequiredView with no cast matches the holder's field typed as View, so any view
    // kind at this id is accepted.
    target.mFooterProgress = Utils.findRequiredView(source, R.id.footer_progress, "field 'mFooterProgress'");
    target.mFooterTxt = Utils.findRequiredViewAsType(source, R.id.footer_txt, "field 'mFooterTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFooterProgress = null;
    target.mFooterTxt = null;

    this.target = null;
  }
}
