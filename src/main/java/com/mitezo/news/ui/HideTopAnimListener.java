package com.mitezo.news.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Once the top panel has faded out it is made invisible, so its avatar and name no longer take
 * taps. A cancelled hide leaves the panel as it is, since the show animation takes over.
 */
class HideTopAnimListener implements Animator.AnimatorListener {
    final ImagePageActivity activity;

    HideTopAnimListener(ImagePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.topPanel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
