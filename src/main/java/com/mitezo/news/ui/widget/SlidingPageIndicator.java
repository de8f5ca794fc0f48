package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;

/**
 * Scrollable strip of text tabs, one per page title of a ViewPager, with an underline that
 * slides under the tabs as the pager scrolls. The selected tab is marked selected and kept in
 * view.
 */
public class SlidingPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private final float textSize;
    private final ColorStateList textColor;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean shouldExpand;

    private int currentPosition;
    private float currentPositionOffset;

    public SlidingPageIndicator(Context context) {
        this(context, null);
    }

    public SlidingPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 2dp underline, 12dp tab padding and 15sp text.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());

        final int themeColor = getResources().getColor(R.color.color_theme);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(themeColor);
        // The selected tab takes the underline colour; the others are dark grey (0xFF333333).
        textColor = new ColorStateList(new int[][]{{android.R.attr.state_selected}, new int[0]},
                new int[]{themeColor, 0xFF333333});
    }

    /**
     * The pager must already have an adapter. Its page-change listener is replaced by this view,
     * so other code listens through setOnPageChangeListener.
     */
    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * With expand on, the tabs share the whole width equally when they fit; applies to tabs built
     * by the next notifyDataSetChanged.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        setFillViewport(shouldExpand);
    }

    /**
     * Rebuilds the tabs from the adapter's page titles. Does nothing before setViewPager.
     */
    public void notifyDataSetChanged() {
        if (viewPager == null) {
            return;
        }
        tabsContainer.removeAllViews();
        final PagerAdapter adapter = viewPager.getAdapter();
        final int tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        selectTab(currentPosition);
        post(() -> scrollToChild(currentPosition, 0));
        requestLayout();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        final TextView tab = new TextView(getContext());
        tab.setText(title != null ? title : "");
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tab.setTextColor(textColor);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
        final LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tab, params);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls so that the tab, moved on by offset pixels, sits in the middle of the strip.
     */
    private void scrollToChild(int position, int offset) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        final View tab = tabsContainer.getChildAt(position);
        // A 200px tab at left 900 in a 1080px strip scrolls to 900 - (1080 - 200) / 2 = 460.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabCount) {
            return;
        }
        final View currentTab = tabsContainer.getChildAt(currentPosition);
        float left = currentTab.getLeft();
        float right = currentTab.getRight();
        // While the pager is dragged the underline moves linearly toward the next tab: with
        // offset 0.25, a left of 0 and a next left of 100, it starts at 25.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            final View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            left = nextTab.getLeft() * currentPositionOffset + left * (1f - currentPositionOffset);
            right = nextTab.getRight() * currentPositionOffset + right * (1f - currentPositionOffset);
        }
        final int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentPositionOffset = positionOffset;
        if (position < tabsContainer.getChildCount()) {
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
        }
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollToChild(viewPager.getCurrentItem(), 0);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
