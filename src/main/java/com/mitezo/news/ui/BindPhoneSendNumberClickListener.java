package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife binding that forwards debounced clicks to viewClick, so rapid repeat taps are
 * dropped.
 */
class BindPhoneSendNumberClickListener extends DebouncingOnClickListener {
    final BindPhoneActivity_ViewBinding binding;
    final BindPhoneActivity target;

    BindPhoneSendNumberClickListener(BindPhoneActivity_ViewBinding binding, BindPhoneActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.viewClick(view);
    }
}
