/*
 * Keeps the locked flag of an AppBarRevealBehavior set while a view property animation runs, and
 * clears it on end and also on cancel, so an interrupted animation does not leave the behavior
 * locked.
 */
package com.mitezo.news.ui.adapter;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class BehaviorAnimationListener implements ViewPropertyAnimatorListener {
    final AppBarRevealBehavior behavior;

    BehaviorAnimationListener(AppBarRevealBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationCancel(View view) {
        behavior.locked = false;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.locked = false;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.locked = true;
    }
}
