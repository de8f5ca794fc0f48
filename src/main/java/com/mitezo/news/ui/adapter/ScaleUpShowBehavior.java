/*
 * Shows or hides a floating action button with a scale animation as nested content scrolls
 * vertically. Hiding passes a shared listener that raises isAnimating, so further scroll events do
 * not restart a hide in progress; showing passes no listener.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.news.util.AnimationUtil;

public class ScaleUpShowBehavior extends FloatingActionButton.Behavior {

    /**
     * Set and cleared by ScaleUpAnimationListener, so a hide is not started again while one is
     * already running.
     */
    boolean isAnimating = false;
    private ViewPropertyAnimatorListener animationListener = new ScaleUpAnimationListener(this);
    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor to create the behavior from
     * layout XML; both arguments are ignored.
     */
    public ScaleUpShowBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Equality with the vertical axis flag means a scroll that reports both axes is not
        // followed.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout prentCoordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Show the button when scrolling forward, hide it when scrolling back
        if (((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0)) && child.getVisibility() != View.VISIBLE) {
            AnimationUtil.scaleShow(child, null);
        }else if (((dyConsumed < 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed < 0)) && child.getVisibility() != View.GONE && !isAnimating) {
            AnimationUtil.scaleHide(child, animationListener);
        }
    }

}
