/*
 * Debounced click listener for the back view; the view binding attaches it, and each click that
 * passes the debounce calls onClick1 on the fragment, which finishes the hosting activity.
 */
package com.mitezo.news.ui.politics.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoliticsBackClickListener extends DebouncingOnClickListener {
  final PoliticsFragment_ViewBinding binding;
  final PoliticsFragment fragment;

  PoliticsBackClickListener(PoliticsFragment_ViewBinding binding, PoliticsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick1();
  }
}
