/*
 * Wires PoliticsFirstActivity's layout into the activity. It puts the text box, the grid and two
 * text views into the activity's fields, binds taps on the sex row to chooseSex, and binds taps on
 * the submit button to onClick. Both clickable views are held here so unbind can detach their
 * listeners and drop all references; a second unbind throws.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.NoScrollGridView;

public class PoliticsFirstActivity_ViewBinding<T extends PoliticsFirstActivity> implements Unbinder {
  protected T target;

  private View viewSex;

  private View viewSubmit;

  @UiThread
  public PoliticsFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etWords = Utils.findRequiredViewAsType(source, R.id.etWords, "field 'etWords'", EditText.class);
    target.girdView = Utils.findRequiredViewAsType(source, R.id.girdView, "field 'girdView'", NoScrollGridView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", TextView.class);
    // The sex row and the submit button have no fields in the activity; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.item_sex, "method 'chooseSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    viewSubmit = view;
    // Taps arrive through a debouncing listener, so a quick double tap on submit reaches onClick
    // once.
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
    // Throws on a second call, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWords = null;
    target.girdView = null;
    target.typeTv = null;
    target.tipsTv = null;

    viewSex.setOnClickListener(null);
    viewSex = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
