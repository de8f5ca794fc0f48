/*
 * Debounced click handler for the captcha image. PoliticsSecondActivity.onClick routes iv_code to
 * requestImageCode, which disables the image and asks for a new captcha.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvCodeClickListener extends DebouncingOnClickListener {
  final PoliticsSecondActivity_ViewBinding binding;

  final PoliticsSecondActivity activity;

  IvCodeClickListener(PoliticsSecondActivity_ViewBinding binding,
      PoliticsSecondActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
