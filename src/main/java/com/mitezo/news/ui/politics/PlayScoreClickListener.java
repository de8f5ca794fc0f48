/*
 * Forwards clicks to PlayScoreActivity.onClick through Butterknife's debouncing listener. That
 * listener ignores repeat clicks until the current one is handled.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PlayScoreClickListener extends DebouncingOnClickListener {
  final PlayScoreActivity_ViewBinding binding;
  final PlayScoreActivity activity;

  PlayScoreClickListener(PlayScoreActivity_ViewBinding binding, PlayScoreActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
