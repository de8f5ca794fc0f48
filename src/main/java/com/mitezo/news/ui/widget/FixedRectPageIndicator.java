/*
 * Shows one equal-width text tab per ViewPager page inside a pill-shaped outline, and draws a
 * filled pill behind the selected tab. setViewPager needs a pager that already has an adapter; it
 * hooks the page listener and the data-set observer, then builds the tabs from the adapter's count
 * and titles. Selection lives in selectedPosition, positionOffset and each tab's selected flag:
 * getIndicatorCoordinates reads the first two, and updateSelection sets the flags. With one page
 * or fewer, nothing is outlined and the lone tab uses the separate button text color and size.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;

public class FixedRectPageIndicator extends LinearLayout {
    public ViewPager.OnPageChangeListener pageChangeListener;
    private Paint strokePaint;
    private Paint indicatorPaint;
    /**
     * The observer's registered flag lets attach and detach register or unregister it only when
     * needed.
     */
    private final PageDataObserver dataObserver = new PageDataObserver(this);
    private final PageListener pageListener = new PageListener(this);
    ViewPager viewPager;
    private ColorStateList mTextColor;
    private ColorStateList strokeColor;
    private int pageCount;
    /**
     * Both fields are read by getIndicatorCoordinates on each draw. An offset above 0 moves the
     * indicator toward the next tab.
     */
    int selectedPosition = 0;
    float positionOffset = 0.0F;
    private RectF rect = new RectF();
    private int strokeWidth = 1;
    private int textSize = 14;
    private ColorStateList buttonTextColor;
    private int buttonTextSize = 16;

    public FixedRectPageIndicator(Context context) {
        this(context, (AttributeSet) null);
    }

    public FixedRectPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRectPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout skips onDraw by default, and the outline and indicator are drawn there.
        this.setWillNotDraw(false);
        this.setOrientation(LinearLayout.HORIZONTAL);
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.indicatorPaint = new Paint();
        this.indicatorPaint.setAntiAlias(true);
        this.indicatorPaint.setStyle(Paint.Style.FILL);
        // Example: at a scaled density of 2, strokeWidth 1 becomes 2 px and textSize 14 becomes 28
        // px; the int cast drops any fraction. Text sizes given as styled attributes later replace
        // these values.
        this.strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.strokeWidth, displayMetrics);
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.textSize, displayMetrics);
        this.buttonTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.buttonTextSize, displayMetrics);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FixedRectPageIndicator);
        // Attribute index 2 feeds the tab colors, 1 the single-tab color and 0 the outline and
        // indicator color. Any missing one falls back below, and the single-tab color copies the
        // tab colors.
        this.mTextColor = array.hasValue(2) ? array.getColorStateList(2) : null;
        this.buttonTextColor = array.hasValue(1) ? array.getColorStateList(1) : null;
        this.strokeColor = array.hasValue(0) ? array.getColorStateList(0) : null;
        if (this.mTextColor == null) {
            this.mTextColor = this.createColorStateList(-1, -1, -65536);
        }

        if (this.buttonTextColor == null) {
            this.buttonTextColor = this.mTextColor;
        }

        if (this.strokeColor == null) {
            this.strokeColor = this.createColorStateList(-1, -1, -1);
        }

        // Only strokeColor's default color is used, so its pressed and selected entries have no
        // effect on the outline or the fill.
        this.indicatorPaint.setColor(this.strokeColor.getDefaultColor());
        this.strokePaint.setColor(this.strokeColor.getDefaultColor());
        this.textSize = array.getDimensionPixelSize(3, this.textSize);
        this.buttonTextSize = array.getDimensionPixelSize(4, this.buttonTextSize);
        array.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        } else {
            viewPager.setOnPageChangeListener(this.pageListener);
            viewPager.getAdapter().registerDataSetObserver(this.dataObserver);
            this.dataObserver.setRegistered(true);
            this.rebuildTabs();
        }
    }

    public void setTextColor(int color) {
        this.setTextColor(this.createColorStateList(color, color, color));
    }

    public void setTextColor(ColorStateList colors) {
        this.mTextColor = colors;
        // A lone tab is left alone here; it uses buttonTextColor, which setOnlyOneTextColor
        // updates.
        if (this.getChildCount() > 1) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                View child = this.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextColor(this.mTextColor);
                }
            }
        }

        this.invalidate();
    }

    public void setOnlyOneTextColor(int color) {
        this.setOnlyOneTextColor(this.createColorStateList(color, color, color));
    }

    public void setOnlyOneTextColor(ColorStateList colors) {
        this.buttonTextColor = colors;
        if (this.getChildCount() == 1 && this.getChildAt(0) instanceof TextView) {
            ((TextView) this.getChildAt(0)).setTextColor(this.buttonTextColor);
        }

        this.invalidate();
    }

    public void setBgStrokeColor(int color) {
        this.setBgStrokeColor(this.createColorStateList(color, color, color));
    }

    public void setBgStrokeColor(ColorStateList colors) {
        this.strokeColor = colors;
        this.indicatorPaint.setColor(this.strokeColor.getDefaultColor());
        this.strokePaint.setColor(this.strokeColor.getDefaultColor());
        this.invalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registering after a detach keeps the tabs tracking adapter changes. The flag stops a
        // double registration, which DataSetObservable rejects with an exception.
        if (this.viewPager != null && !this.dataObserver.isRegistered()) {
            this.viewPager.getAdapter().registerDataSetObserver(this.dataObserver);
            this.dataObserver.setRegistered(true);
        }

    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the adapter from holding on to a detached indicator.
        if (this.viewPager != null && this.dataObserver.isRegistered()) {
            this.viewPager.getAdapter().unregisterDataSetObserver(this.dataObserver);
            this.dataObserver.setRegistered(false);
        }

    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutListener(this);

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.getChildCount() > 0) {
            this.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        }

        super.onLayout(changed, l, t, r, b);
    }

    protected void onDraw(Canvas canvas) {
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.pageCount > 1) {
            // A corner radius of height / 2 makes both rectangles pills. The outline is inset by
            // half its stroke, for example 1 px for a 2 px stroke, so the stroke is not clipped at
            // the edges.
            int r = height / 2;
            int strokeOffset = Math.round(this.strokePaint.getStrokeWidth() / 2.0F);
            rect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset);
            canvas.drawRoundRect(rect, r, r, strokePaint);
            // The tabs are drawn after onDraw returns, so the tab text lands on top of the filled
            // indicator.
            super.onDraw(canvas);
            Pair<Float, Float> indicatorRect = this.getIndicatorCoordinates();
            int indicatorOffset = Math.round(this.indicatorPaint.getStrokeWidth() / 2.0F);
            rect.set(indicatorRect.first.floatValue() + (float) indicatorOffset, indicatorOffset, indicatorRect.second.floatValue() - (float) indicatorOffset, height - indicatorOffset);
            canvas.drawRoundRect(rect, r, r, indicatorPaint);
        }
    }

    private Pair<Float, Float> getIndicatorCoordinates() {
        View selectedChild = this.getChildAt(this.selectedPosition);
        float left = (float) selectedChild.getLeft();
        float right = (float) selectedChild.getRight();
        // Linear blend between the selected tab and the next one. With the current tab at 0–100,
        // the next at 100–200 and an offset of 0.25, the result is 25–125. The last tab has no
        // next tab, so its own edges are kept.
        if (this.positionOffset > 0.0F && this.selectedPosition < this.pageCount - 1) {
            View nextChild = this.getChildAt(this.selectedPosition + 1);
            float nextLeft = (float) nextChild.getLeft();
            float nextRight = (float) nextChild.getRight();
            left = nextLeft * this.positionOffset + left * (1.0F - this.positionOffset);
            right = nextRight * this.positionOffset + right * (1.0F - this.positionOffset);
        }

        return new Pair<>(left, right);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void rebuildTabs() {
        this.removeAllViews();
        // pageCount is set before any tab is added, because addTab reads it to choose between
        // button and tab styling.
        this.pageCount = this.viewPager.getAdapter().getCount();

        for (int i = 0; i < this.pageCount; ++i) {
            this.addTab(i, this.viewPager.getAdapter().getPageTitle(i));
        }

    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(this.getContext());
        tab.setFocusable(true);
        tab.setOnClickListener(TabClickFactory.create(this, position));
        if (this.pageCount <= 1) {
            tab.setTextColor(this.buttonTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.buttonTextSize);
        } else {
            tab.setTextColor(this.mTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.textSize);
        }

        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 and match-parent height gives every tab an equal share of the row.
        LayoutParams params = new LayoutParams(0, -1);
        params.weight = 1.0F;
        this.addView(tab, params);
    }

    private void onTabClick(int position, View view) {
        // Tapping the current tab does nothing. Otherwise only the old tab is deselected here
        // before the pager moves.
        if (this.viewPager.getCurrentItem() != position) {
            this.deselectTab(this.getChildAt(this.viewPager.getCurrentItem()));
            this.viewPager.setCurrentItem(position);
        }
    }

    private void updateSelection(int position) {
        // The loop bound is pageCount, not the child count; getChildAt returns null past the last
        // child, and selectTab and deselectTab ignore null.
        for (int i = 0; i < this.pageCount; ++i) {
            View child = this.getChildAt(i);
            if (i == position) {
                this.selectTab(child);
            } else {
                this.deselectTab(child);
            }
        }
    }

    private void deselectTab(View view) {
        if (view != null) {
            view.setSelected(false);
        }

    }

    final void selectTab(View view) {
        if (view != null) {
            view.setSelected(true);
        }

    }

    private ColorStateList createColorStateList(int pressedColor, int selectedColor, int defaultColor) {
        // ColorStateList uses the first state set that matches, so the two listed sets, paired
        // with pressedColor and selectedColor, are tried before the empty set. The empty set
        // matches any state and yields defaultColor.
        int[][] states = new int[][]{{16842919}, {16842913}, new int[0]};
        int[] colors = new int[]{pressedColor, selectedColor, defaultColor};
        return new ColorStateList(states, colors);
    }

    /**
     * These static forwarders let other classes in the package reach the private updateSelection,
     * deselectTab and onTabClick.
     */
    static void access$5700(FixedRectPageIndicator indicator, int position) {
        indicator.updateSelection(position);
    }

    static void access$5800(FixedRectPageIndicator indicator, View view) {
        indicator.deselectTab(view);
    }

    static void access$5900(FixedRectPageIndicator indicator, int position, View view) {
        indicator.onTabClick(position, view);
    }
}
