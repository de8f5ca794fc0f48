package com.mitezo.news.ui;

import android.animation.Animator;
import android.view.View;

/**
 * The top panel is made visible again as it starts to fade in, so its avatar and name take taps
 * while it shows.
 */
class ShowTopAnimListener implements Animator.AnimatorListener {
    final ImagePageActivity activity;

    ShowTopAnimListener(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.topPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
