/*
 * Debouncing click listener that passes each accepted click to PoliticsCommentActivity.onClick. It
 * keeps the binding it was created with, alongside the target.
 */
package com.mitezo.news.ui.politics;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoliticsCommentClickListener extends DebouncingOnClickListener {
  final PoliticsCommentActivity_ViewBinding binding;

  final PoliticsCommentActivity target;

  PoliticsCommentClickListener(final PoliticsCommentActivity_ViewBinding binding, final PoliticsCommentActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
