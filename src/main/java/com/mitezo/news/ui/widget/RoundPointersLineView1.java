/*
 * Shows a centered horizontal row of indicator views, by default inflated from a line layout, and
 * marks the current one. setPoints rebuilds all views and selects the starting one, and
 * setCurrentPoint moves the selection. Both go through selectPoint, which relies on currentIndex
 * to find the view to deselect. When the animated attribute is set, selection is also shown by
 * scaling the selected view up to pointScale and the previous one back to normal size.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

public class RoundPointersLineView1 extends LinearLayout {

    /**
     * Fallback gap between indicators, 4 dp converted to pixels once at class load.
     */
    private static final int defaultMargin = DensityUtil.dpToPx(4);

    private int currentIndex;
    /**
     * Sentinel for no custom layout, so the built-in line layout is inflated.
     */
    private int pointLayoutId = Integer.MIN_VALUE;
    private int pointMargin;
    private float pointScale;
    private boolean animated;
    private Context context;

    public RoundPointersLineView1(Context context) {
        this(context, null);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Deselects the previous child only when it differs from index, so the first selection during
     * setPoints never touches a missing view.
     */
    private void selectPoint(int index) {
        final View selectedView = getChildAt(index);
        if (index != currentIndex) {
            final View previousView = getChildAt(currentIndex);
            previousView.setSelected(false);
            if (animated) {
                // Example with pointScale 1.5: the old view shrinks from 1.5 to 1.0 around its own
                // centre in 10 ms, which nearly snaps it back at once.
                final ScaleAnimation scaleAnimation = new ScaleAnimation(pointScale, 1.0f, pointScale, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(10);
                // Fill-after keeps the final scale once the animation ends. Without it the view
                // would jump back to its unscaled size.
                scaleAnimation.setFillAfter(true);
                previousView.startAnimation(scaleAnimation);
            }
            currentIndex = index;
        }
        selectedView.setSelected(true);
        if (animated) {
            // The new view grows from 1.0 to pointScale over 100 ms, again scaled around its
            // centre.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, pointScale, 1.0f, pointScale,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            scaleAnimation.setFillAfter(true);
            selectedView.startAnimation(scaleAnimation);
        }

        requestLayout();
    }

    public void setPointLayoutId(int pointLayoutId) {
        this.pointLayoutId = pointLayoutId;
    }

    public RoundPointersLineView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPointersLineView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Reuses the same styleable as the dot variant and reads by raw position: 2 as the margin,
        // 1 as the scale, 0 as the animation flag.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundPointersLineView, defStyleAttr, 0);
        pointMargin = typedArray.getDimensionPixelSize(2, defaultMargin);
        pointScale = typedArray.getFloat(1, 1f);
        animated = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initView();
    }

    /**
     * Every call clears the old views first. Example: amount 4 and currentItem 2 give four views
     * with left margins of pointMargin, an extra right margin on the last, and the third view
     * selected.
     */
    public void setPoints(int amount, int currentItem) {
        removeAllViews();
        // Zero or one item hides the row and creates no views.
        if (amount <= 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (currentItem > amount) {
            throw new IllegalStateException("The value of the currentItem param is larger than amount.");
        }
        currentIndex = currentItem;

        for (int i = 0; i < amount; i++) {
            View point;
            if (pointLayoutId == Integer.MIN_VALUE) {
                point = LayoutInflater.from(context).inflate(R.layout.point_line_news, this, false);
            } else {
                point = LayoutInflater.from(context).inflate(pointLayoutId, this, false);
            }
            LayoutParams layoutParams = (LayoutParams) point.getLayoutParams();
            if (i < amount - 1) {
                layoutParams.setMargins(pointMargin, 0, 0, 0);
            } else {
                layoutParams.setMargins(pointMargin, 0, pointMargin, 0);
            }
            point.setLayoutParams(layoutParams);
            addView(point);
            // currentIndex already equals i here, so selectPoint only selects and, if animated,
            // scales up this view.
            if (i == currentIndex) {
                selectPoint(currentIndex);
            }
        }
    }

    /**
     * A no-op when the point is already current, which avoids replaying the scale animation.
     */
    public void setCurrentPoint(int currentPoint) {
        if (currentPoint == currentIndex) {
            return;
        }
        selectPoint(currentPoint);
    }
}
