/*
 * Debounced click handler that sends a tap to PoliticsFirstActivity.chooseSex, whichever view was
 * tapped; the binding reference is only stored.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first one has
 * been handled.
 */
class ChooseSexClickListener extends DebouncingOnClickListener {
  final PoliticsFirstActivity_ViewBinding binding;

  final PoliticsFirstActivity activity;

  ChooseSexClickListener(PoliticsFirstActivity_ViewBinding binding,
      PoliticsFirstActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.chooseSex();
  }
}
