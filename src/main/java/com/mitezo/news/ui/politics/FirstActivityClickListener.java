/*
 * Debounced click handler that passes the tapped view to PoliticsFirstActivity.onClick; the
 * binding reference is only stored.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstActivityClickListener extends DebouncingOnClickListener {
  final PoliticsFirstActivity_ViewBinding binding;

  final PoliticsFirstActivity activity;

  FirstActivityClickListener(PoliticsFirstActivity_ViewBinding binding,
      PoliticsFirstActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
