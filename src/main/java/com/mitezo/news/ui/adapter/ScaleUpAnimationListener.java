/*
 * Tracks the hide animation run by ScaleUpShowBehavior: start sets its isAnimating flag, end
 * clears it and makes the view GONE, and cancel clears it but leaves the view's visibility as it
 * is.
 */
package com.mitezo.news.ui.adapter;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class ScaleUpAnimationListener implements ViewPropertyAnimatorListener {
        final ScaleUpShowBehavior behavior;

        ScaleUpAnimationListener(ScaleUpShowBehavior behavior) {
            this.behavior = behavior;
        }

        @Override
        public void onAnimationStart(View view) {
            behavior.isAnimating = true;
        }

        @Override
        public void onAnimationEnd(View view) {
            behavior.isAnimating = false;
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(View view) {
            behavior.isAnimating = false;
        }
    }
