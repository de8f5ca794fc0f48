/*
 * Hands the clicked view to DepartmentDetailActivity.onClick. Butterknife's
 * DebouncingOnClickListener base ignores clicks that arrive before the previous click has been
 * handled.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DepartmentDetailClickListener3 extends DebouncingOnClickListener {
  final DepartmentDetailActivity_ViewBinding binding;
  final DepartmentDetailActivity activity;

  DepartmentDetailClickListener3(DepartmentDetailActivity_ViewBinding binding,
      DepartmentDetailActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
