/*
 * Skips the splash screen on tap by calling SplanActivity's goToMain directly, without waiting for
 * the countdown.
 */
package com.mitezo.news.ui;

import android.view.View;

/**
 * 跳过
 */
class SplanSkipClickListener implements View.OnClickListener {
    final SplanActivity activity;

    SplanSkipClickListener(SplanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToMain();
    }
}
