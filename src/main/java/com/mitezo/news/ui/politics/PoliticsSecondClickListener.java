/*
 * Passes clicks to PoliticsSecondActivity.onClick through Butterknife's debouncing listener. That
 * listener drops repeated clicks until the current one has been handled.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoliticsSecondClickListener extends DebouncingOnClickListener {
  final PoliticsSecondActivity_ViewBinding binding;
  final PoliticsSecondActivity activity;

  PoliticsSecondClickListener(PoliticsSecondActivity_ViewBinding binding,
      PoliticsSecondActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
