package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second ButterKnife binding that also forwards debounced clicks to viewClick.
 */
class BindPhoneSubmitClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity target;

    BindPhoneSubmitClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.viewClick(view);
    }
}
