/*
 * Keeps two arrow images in step with the horizontal scroll position. Each scroll change first
 * runs updateArrows, which re-measures this view and compares its position against visibleWidth. A
 * second check then runs on the scroll offset, contentView's width, leadView's width and
 * trailView's left edge. Whatever that second check sets is what stays on screen.
 */
package com.mitezo.news.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Horizontal scroller that shows or hides the left and right arrows depending on whether content
 * is hidden on either side. Arrow updates are skipped while activity or content is not set.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private Activity activity;
    private View contentView;
    private View trailView;
    private View leadView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private int visibleWidth = 0;

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateArrows();
        // Unlike updateArrows, this check also needs both arrows and both edge views, because the
        // end test below reads them.
        if (activity == null || activity.isFinishing() || contentView == null || leftArrow == null || rightArrow == null || leadView == null || trailView == null) {
            return;
        }
        if (contentView.getWidth() <= visibleWidth) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
        }
        if (l == 0) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(VISIBLE);
        } else if (contentView.getWidth() - l + leadView.getWidth() + trailView.getLeft() == visibleWidth) {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
    }

    public void updateArrows() {
        if (activity == null || activity.isFinishing() || contentView == null) {
            return;
        }
        // A spec of 0 means unspecified with size 0 on both axes, so getMeasuredWidth reports the
        // width the content asks for rather than the on-screen width.
        measure(0, 0);//let the scrollview recount the view size
        if (visibleWidth >= getMeasuredWidth()) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
        }

        if (getLeft() == 0) {
            //touch the lead
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(VISIBLE);
        } else if (getRight() == getMeasuredWidth() - visibleWidth) {
            //touch the trail
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(GONE);
        } else {
            //touch none
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }
    }
}
