/*
 * Binds the tab indicator and pager fields of a PoliticsFragment, and wires the action and back
 * views to debounced listeners that call its onClick and onClick1. The two views are kept so that
 * unbind can detach their listeners. unbind then nulls the fields and the target, and a second
 * call throws.
 */
package com.mitezo.news.ui.politics.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

public class PoliticsFragment_ViewBinding<T extends PoliticsFragment> implements Unbinder {
  protected T target;

  private View actionView;

  private View backView;

  @UiThread
  public PoliticsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pagerTab = Utils.findRequiredViewAsType(source, R.id.pager_tab, "field 'pagerTab'", SlidingPageIndicator.class);
    target.pagerPolitics = Utils.findRequiredViewAsType(source, R.id.pager_politics, "field 'pagerPolitics'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.action, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new PoliticsClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick1'");
    backView = view;
    view.setOnClickListener(new PoliticsBackClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pagerTab = null;
    target.pagerPolitics = null;

    // Clearing the listeners drops their references to the fragment and to this binding.
    actionView.setOnClickListener(null);
    actionView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
