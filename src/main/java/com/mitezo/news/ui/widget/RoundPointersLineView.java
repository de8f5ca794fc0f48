/*
 * Shows a centered horizontal row of dot views that marks which of several items is current.
 * setPoints rebuilds every dot and selects the starting one, and setCurrentPoint moves the
 * selection later. Both go through selectPoint, which treats currentIndex as the only record of
 * the selected dot and swaps selected and unselected drawables on ImageView dots. Fewer than two
 * items hide the row.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.util.DensityUtil;

public class RoundPointersLineView extends LinearLayout {

    /**
     * Fallback gap between dots, 4 dp converted to pixels once when the class loads.
     */
    private static final int defaultMargin = DensityUtil.dpToPx(4);
    private int pointCount;
    private int currentIndex;
    /**
     * Sentinel meaning no custom dot layout, so setPoints inflates the built-in circle layout
     * instead.
     */
    private int pointLayoutId = Integer.MIN_VALUE;
    private int pointMargin;
    private float pointScale;
    private boolean animated;
    private Context context;

    public RoundPointersLineView(Context context) {
        this(context, null);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Deselects the child at currentIndex when it differs from index, then selects index. The
     * index must name an existing child, since getChildAt returns null past the end.
     */
    private void selectPoint(int index) {
        final View selectedView = getChildAt(index);
        if (index != currentIndex) {
            final View previousView = getChildAt(currentIndex);
            previousView.setSelected(false);
            if(previousView instanceof ImageView) ((ImageView) previousView).setImageResource(R.drawable.svg_dot_news_unselected);
            currentIndex = index;
        }
        selectedView.setSelected(true);
        if(selectedView instanceof ImageView) ((ImageView) selectedView).setImageResource(R.drawable.svg_dot_news_selected);

        requestLayout();
    }

    public void setPointLayoutId(int pointLayoutId) {
        this.pointLayoutId = pointLayoutId;
    }

    public RoundPointersLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundPointersLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by raw position in the styleable: 2 as the margin in pixels, 1 as a
        // float, 0 as a boolean.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundPointersLineView, defStyleAttr, 0);
        pointMargin = typedArray.getDimensionPixelSize(2, defaultMargin);
        pointScale = typedArray.getFloat(1, 1f);
        animated = typedArray.getBoolean(0, false);
        typedArray.recycle();
        initView();
    }

    /**
     * Example: amount 3 and currentItem 1 give three dots, each with a left margin of pointMargin.
     * The last dot also gets a right margin, so the row is padded evenly on both ends, and the
     * middle dot is selected.
     */
    public void setPoints(int amount, int currentItem) {
        removeAllViews();
        pointCount = amount;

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
                point = LayoutInflater.from(context).inflate(R.layout.point_circle_news, this, false);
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
            // Selecting during the build works because index equals currentIndex here, so
            // selectPoint skips the deselect step and never reads a dot that hasn't been added
            // yet.
            if (i == currentIndex) {
                selectPoint(currentIndex);
            }
        }
    }

    /**
     * Returns early when the dot is already current, so repeated page events cost nothing.
     */
    public void setCurrentPoint(int currentPoint) {
        if (currentPoint == currentIndex) {
            return;
        }
        selectPoint(currentPoint);
    }
}
