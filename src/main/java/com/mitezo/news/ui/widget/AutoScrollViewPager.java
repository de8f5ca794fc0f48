package com.mitezo.news.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner pager that moves to the next page every scrollTime ms while scrolling is on and it is
 * on the window. A finger on the pager holds the timer; lifting it starts a full interval again.
 * With scrolling off it neither advances nor swipes.
 */
public class AutoScrollViewPager extends ViewPager {

    private int scrollTime = 3000;
    private boolean isScroll = true;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            final PagerAdapter adapter = getAdapter();
            // One page has nowhere to go; the looping banner adapters report a huge count
            // instead.
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, scrollTime);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows adapter from page startItem and, with scrolling on, starts the timer from there.
     */
    public void bindAdapter(PagerAdapter adapter, int startItem) {
        stopAutoScroll();
        setAdapter(adapter);
        setCurrentItem(startItem, false);
        if (isScroll) {
            startAutoScroll();
        }
    }

    public void setIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        if (!isScroll) {
            stopAutoScroll();
        }
    }

    /**
     * Takes effect from the next page change.
     */
    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
    }

    private void startAutoScroll() {
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, scrollTime);
    }

    private void stopAutoScroll() {
        removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isScroll && getAdapter() != null) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isScroll) {
            final int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoScroll();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }
}
