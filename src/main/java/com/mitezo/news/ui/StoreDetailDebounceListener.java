/*
 * Butter Knife debouncing click listener that forwards the clicked view to
 * StoreDetailActivity.onClick, where the shared handler branches on that view.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreDetailDebounceListener extends DebouncingOnClickListener {
    final StoreDetailActivity_ViewBinding binding;
    final StoreDetailActivity activity;

    StoreDetailDebounceListener(StoreDetailActivity_ViewBinding binding, StoreDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // The base class filters rapid repeat clicks before doClick runs.
        activity.onClick(view);
    }
}
