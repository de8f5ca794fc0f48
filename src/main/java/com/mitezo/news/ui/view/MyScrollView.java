/*
 * A ScrollView that leaves mostly horizontal drags to its children and reports scroll movement to
 * an optional listener. onInterceptTouchEvent sums the absolute x and y movement since the last
 * down event. onScrollChanged reports a direction when one scroll step moves the vertical offset
 * by more than 5 pixels. onTouchEvent reports the current offset on every touch event and, on
 * release, posts a delayed message to a ScrollHandler built around this view.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    int scrollY;
    private float sumDeltaX;
    private float sumDeltaY;
    private float lastX;
    private float lastY;

    ScrollListener scrollListener;

    Handler idleHandler = new ScrollHandler(this);

    public interface ScrollListener {
        void onScrollDirection(int direction, int newY);

        void onScrollPositionChanged(int newY);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals reset on each new gesture, so the comparison only ever covers the
                // current drag.
                sumDeltaX = sumDeltaY = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Absolute values add up path length. Moves of (+10, +2) then (-8, +3) give
                // sumDeltaX 18 and sumDeltaY 5, so interception stops.
                sumDeltaX += Math.abs(curX - lastX);
                sumDeltaY += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // mostly horizontal drags are left to the children
                if (sumDeltaX > sumDeltaY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A drop of more than 5, such as 120 to 110, reports 16, and a rise of more than 5 reports
        // 1. Steps of 5 pixels or less report nothing.
        if ((oldt > t) && (oldt - t > 5) && (scrollListener != null)) {
            scrollListener.onScrollDirection(16, t);
        } else if ((oldt < t) && (t - oldt > 5) && (scrollListener != null)) {
            scrollListener.onScrollDirection(1, t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollListener != null) {
            scrollY = getScrollY();
            scrollListener.onScrollPositionChanged(scrollY);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Posted only on release, 5 milliseconds later, to the handler created with this view.
            idleHandler.sendMessageDelayed(idleHandler.obtainMessage(), 5);
        }

        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
