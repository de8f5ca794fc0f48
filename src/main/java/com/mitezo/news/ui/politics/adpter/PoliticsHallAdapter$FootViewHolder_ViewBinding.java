/*
 * Looks up the footer holder's progress view and label in the row view when constructed, and nulls
 * both on unbind. ButterKnife.bind in FootViewHolder reaches this class by the holder's binary
 * name plus _ViewBinding.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsHallAdapter$FootViewHolder_ViewBinding<T extends PoliticsHallAdapter.FootViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public PoliticsHallAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so the footer layout must contain both
    // ids.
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
