/*
 * Looks up the three footer views of a DepartFileAdapter footer row by resource id and stores them
 * in the holder's fields, then nulls them again on unbind so the holder no longer references those
 * views.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class DepartFileAdapter$FootViewHolder_ViewBinding<T extends DepartFileAdapter.FootViewHolder> implements Unbinder {
  /**
   * Holder being bound; set to null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public DepartFileAdapter$FootViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source; mFooterProgress is kept as a plain View
    // while the other two are checked against their types.
    target.mFooterProgress = Utils.findRequiredView(source, R.id.footer_progress, "field 'mFooterProgress'");
    target.mFooterTxt = Utils.findRequiredViewAsType(source, R.id.footer_txt, "field 'mFooterTxt'", TextView.class);
    target.loadMoreLayout = Utils.findRequiredViewAsType(source, R.id.load_more_layout, "field 'loadMoreLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFooterProgress = null;
    target.mFooterTxt = null;
    target.loadMoreLayout = null;

    this.target = null;
  }
}
