/*
 * Debounced click handler for the SMS-code button. It passes the view to
 * PoliticsSecondActivity.onClick, and the id check there routes tv_get_num to sendSmsCode.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetNumClickListener extends DebouncingOnClickListener {
  final PoliticsSecondActivity_ViewBinding binding;

  final PoliticsSecondActivity activity;

  GetNumClickListener(PoliticsSecondActivity_ViewBinding binding,
      PoliticsSecondActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
