/*
 * Moves a floating child view in a CoordinatorLayout according to a sibling AppBarLayout. When the
 * app bar's layout changes, the child is set VISIBLE once the bar's top is at or above -196 dp and
 * GONE otherwise. Nested scrolls on any axis animate a child that is not GONE: content scrolling
 * up scales it away, and scrolling down scales it back unless locked is set. The first dependency
 * callback only sets layoutReady, so the initial layout does not change the child's visibility.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.util.AttributeSet;
import android.view.View;

import com.mitezo.news.util.AnimationUtil;
import com.mitezo.news.util.DensityUtil;

public class AppBarRevealBehavior extends CoordinatorLayout.Behavior<View> {
    int scrollOffset = 0;
    boolean hiding = false;
    boolean locked = false;
    boolean layoutReady = false;
    int collapseOffset = 0;
    private Context context;
    /**
     * A single listener, built with this behavior, is handed to every scaleShow call.
     */
    private ViewPropertyAnimatorListener animatorListener = new BehaviorAnimationListener(this);

    public AppBarRevealBehavior(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        float offset = dependency.getTop();
        if(layoutReady){
            // Example: if dpToPx(196) gives 588 px, a bar top of -600 or -588 shows the child, and
            // a top of -500 hides it.
            if (offset < -DensityUtil.dpToPx(196.0F) || offset == -DensityUtil.dpToPx(196.0F)) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }

            if (!(offset < -(dependency.getMeasuredHeight()-(collapseOffset+5)))){
                if (offset > -(dependency.getMeasuredHeight()-(collapseOffset+5))){
                }else if (offset == -(dependency.getMeasuredHeight()-(collapseOffset+5))){
                }else{
                }
            }
        }else{
            // the first layout pass only marks the behavior as ready
            layoutReady = true;
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A fully consumed downward scroll first makes a hidden child visible, so the show branch
        // below can then animate it in.
        if (dyConsumed < 0 && dyUnconsumed == 0) {
            child.setVisibility(View.VISIBLE);
        }
        if ((dyConsumed > 0 && dyUnconsumed == 0)||(dyConsumed == 0 && dyUnconsumed > 0)) {
            if (child.getVisibility()!=View.GONE) {
                AnimationUtil.scaleHide(child, null);
            }
        } else if ((dyConsumed < 0 && dyUnconsumed == 0)||(dyConsumed == 0 && dyUnconsumed < 0)) {
            if (child.getVisibility()!=View.GONE) {
                if (!locked) {
                    AnimationUtil.scaleShow(child, animatorListener);
                }
            }
        }
    }


    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting every nested scroll, horizontal ones included, is what lets onNestedScroll
        // receive the events.
        return true;
    }
}
