/*
 * Shows one single-line text tab for each page of a bound ViewPager inside this horizontal scroll
 * view and keeps the highlighted tab in step with the current page. setViewPager installs this
 * view as the pager's page-change listener and calls populateTabs, which rebuilds the tabs from
 * the adapter's page titles and selects one through setCurrentItem. Later page selections arrive
 * at the same method, while the other page callbacks go to an optional outside listener. Each
 * selection change runs scale animations on the old and new tab and posts a scroll-to-tab task,
 * held in scrollRunnable across detach and reattach. onMeasure sets maxTabWidth, which every
 * TextTab uses as its width limit.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;

/**
 * A horizontally scrolling tab strip bound to a {@link ViewPager}.
 */
public class ScaleTextTabPageIndicator extends HorizontalScrollView implements PageIndicator, OnPageChangeListener {
    
    /**
     * A callback interface for notifying the current tab have been reselected.
     */
    public interface OnTabReselectedListener {
        /**
         * Callback when the current tab have been reselected.
         * 
         * @param position Current position
         */
        void onTabReselected(int position);
    }
    
    /**
     * Used in place of a null page title, so a tab never receives null text.
     */
    private static final CharSequence emptyTitle = "";
    
    /**
     * A single click listener, built with a reference to this indicator, is shared by all tabs.
     */
    private final View.OnClickListener tabClickListener = new TabClickListener(this);
    /**
     * The only child of the scroll view. Tabs are added in adapter order, so a child's index
     * equals its page position.
     */
    private final LinearLayout tabContainer;
    
    /**
     * Holds the latest scroll-to-tab task. It is replaced on each selection change and never
     * cleared, so onAttachedToWindow posts the last one again.
     */
    Runnable scrollRunnable;
    
    ViewPager viewPager;
    
    private OnPageChangeListener pageChangeListener;
    /**
     * Upper bound on a tab's measured width in pixels, or -1 for none. It is set in onMeasure
     * before the children are measured.
     */
    private int maxTabWidth;
    /**
     * Holds the page index last passed to setCurrentItem. populateTabs clamps it.
     */
    private int selectedIndex;
    private ColorStateList textColor;
    private float textSize;
    
    private int tabPadding;
    
    private boolean enableScale;
    
    OnTabReselectedListener tabReselectedListener;
    
    public ScaleTextTabPageIndicator(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new LinearLayout(paramContext);
        // The container wraps its width and matches the height, so it can grow wider than the
        // screen and scroll.
        addView(this.tabContainer, new ViewGroup.LayoutParams(-2, -1));
        
        // Set default properties before we apply the attributes
        // This way they will ALWAYS have some value
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        int defTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        
        // Apply the styled attribute data
        TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.ScaleTabPageIndicator);
        // textSize and tabPadding come back in pixels. If no color attribute is given, textColor
        // is null and the tabs keep the default TextView color.
        textSize = typedArray.getDimension(3, defTextSize);
        textColor = typedArray.getColorStateList(2);
        enableScale = typedArray.getBoolean(0, true);
        tabPadding = (int) typedArray.getDimension(1, defTabPadding);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts again the scroll that was removed on detach, so the selected tab comes into view
        // after reattaching.
        if (this.scrollRunnable != null) {
            post(this.scrollRunnable);
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrollRunnable != null) {
            removeCallbacks(this.scrollRunnable);
        }
    }
    
    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        // An exact width turns on fillViewport, so a short row of tabs is stretched to the full
        // width.
        int mode = MeasureSpec.getMode(paramInt1);
        boolean fillViewport = (mode == MeasureSpec.EXACTLY);
        setFillViewport(fillViewport);
        
        int childCount = tabContainer.getChildCount();
        
        // The cap is 40% of the width for three or more tabs and half for exactly two. Example:
        // AT_MOST 720 px with 4 tabs gives (int)(720 * 0.4) = 288; with 2 tabs it gives 360; with
        // one tab or an unbounded width it stays -1.
        if ((childCount > 1) && ((mode == MeasureSpec.EXACTLY) || (mode == MeasureSpec.AT_MOST))) {
            if (childCount > 2) {
                maxTabWidth = (int) ((float) MeasureSpec.getSize(paramInt1) * 0.4F);
            } else {
                maxTabWidth = (MeasureSpec.getSize(paramInt1) / 2);
            }
        } else {
            maxTabWidth = -1;
        }
        
        int oldWidth = getMeasuredWidth();
        super.onMeasure(paramInt1, paramInt2);
        int newWidth = getMeasuredWidth();
        
        // A change in exact width selects the current tab again, which repeats its animation and
        // scroll for the new size.
        if ((fillViewport) && (oldWidth != newWidth)) {
            setCurrentItem(selectedIndex);
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int paramInt) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(paramInt);
        }
    }
    
    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
        }
    }
    
    @Override
    public void onPageSelected(int paramInt) {
        setCurrentItem(paramInt);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(paramInt);
        }
    }
    
    /**
     * Throws if no pager is bound. tabIndex ends as the last child that was selected before the
     * update, and newIndex is paramInt only if a child has that index, so an out-of-range index,
     * such as -1 with no pages, starts no animation.
     */
    public void setCurrentItem(int paramInt) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        selectedIndex = paramInt;
        viewPager.setCurrentItem(paramInt);
        int childCount = tabContainer.getChildCount();
        int newIndex = -1;
        int tabIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View view = tabContainer.getChildAt(i);
            if (view.isSelected()) {
                tabIndex = i;
            }
            boolean selected = (i == paramInt);
            view.setSelected(selected);
            if (selected) {
                newIndex = i;
            }
        }
        if (newIndex != -1) {
            animateTabChange(tabIndex, newIndex);
        }
    }
    
    /**
     * Read on the next selection change.
     */
    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }
    
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
    
    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        tabReselectedListener = listener;
    }
    
    /**
     * Padding, text color and text size are read only in addTab and addTabAligned, so they affect
     * only tabs built by a later populateTabs.
     */
    public void setTabPadding(int paramInt) {
        tabPadding = paramInt;
    }
    
    public void setTextColor(ColorStateList paramColorStateList) {
        textColor = paramColorStateList;
    }
    
    public void setTextSize(float paramFloat) {
        textSize = paramFloat;
    }
    
    /**
     * Rebinding the same pager is a no-op. The old pager's listener is cleared, and a pager with
     * no adapter throws before any field changes.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager == viewPager) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }
        PagerAdapter localPagerAdapter = viewPager.getAdapter();
        if (localPagerAdapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        populateTabs();
    }
    
    private void animateTabChange(int oldTabIndex, int newTabIndex) {
        // An index of -1 or beyond the children gives no old tab; newTabIndex must be a valid
        // child.
        View oldTab = (oldTabIndex >= 0 && oldTabIndex < tabContainer.getChildCount()) ? tabContainer.getChildAt(oldTabIndex)
                : null;
        View newTab = tabContainer.getChildAt(newTabIndex);
        
        // Cancels a scroll still pending from a previous selection, so only the latest scroll
        // runs.
        if (scrollRunnable != null) {
            ScaleTextTabPageIndicator.this.removeCallbacks(scrollRunnable);
        }
        
        // The animations run for 100 ms about each tab's center and keep their end state, with the
        // old tab animated before the new one.
        if (enableScale) {
            if (oldTab != null) {
                ScaleAnimation shrink = new ScaleAnimation(1.0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                shrink.setDuration(100);
                shrink.setFillAfter(true);
                oldTab.startAnimation(shrink);
            }
            
            ScaleAnimation enlarge = new ScaleAnimation(1.0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            enlarge.setDuration(100);
            enlarge.setFillAfter(true);
            newTab.startAnimation(enlarge);
        }
        
        // Posted rather than run directly, and stored so detach can remove it and attach can post
        // it again.
        scrollRunnable = new ScrollToTabTask(this, newTab);
        post(scrollRunnable);
    }
    
    /**
     * Builds a tab with half the padding on each side; with tabPadding 20 that is 10 px left and
     * right. A nonzero paramInt2 is a drawable resource placed to the left of the text.
     */
    private void addTab(int paramInt1, CharSequence paramCharSequence, int paramInt2) {
        TextTab localTextTab = new TextTab(getContext());
        localTextTab.position = paramInt1;
        localTextTab.setFocusable(true);
        localTextTab.setOnClickListener(tabClickListener);
        if (textColor != null) {
            localTextTab.setTextColor(textColor);
        }
        // The unit is pixels because textSize already holds a pixel value from getDimension.
        localTextTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        localTextTab.setText(paramCharSequence);
        localTextTab.setGravity(Gravity.CENTER);
        localTextTab.setPadding(tabPadding / 2, 0, tabPadding / 2, 0);
        if (paramInt2 != 0) {
            localTextTab.setCompoundDrawablesWithIntrinsicBounds(paramInt2, 0, 0, 0);
        }
        tabContainer.addView(localTextTab, new LinearLayout.LayoutParams(-2, -1));
    }
    
    /**
     * paramBoolean true gives full padding on the left and half on the right; false gives the
     * reverse.
     */
    private void addTabAligned(int position, CharSequence paramCharSequence, int paramInt, boolean paramBoolean) {
        TextTab localTextTab = new TextTab(getContext());
        localTextTab.position = position;
        localTextTab.setFocusable(true);
        localTextTab.setOnClickListener(tabClickListener);
        if (textColor != null) {
            localTextTab.setTextColor(textColor);
        }
        localTextTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        localTextTab.setText(paramCharSequence);
        localTextTab.setGravity(Gravity.CENTER);
        if (paramBoolean) {
            localTextTab.setPadding(tabPadding, 0, tabPadding / 2, 0);
        } else {
            localTextTab.setPadding(tabPadding / 2, 0, tabPadding, 0);
        }
        if (paramInt != 0) {
            localTextTab.setCompoundDrawablesWithIntrinsicBounds(paramInt, 0, 0, 0);
        }
        tabContainer.addView(localTextTab, new LinearLayout.LayoutParams(-2, -1));
    }
    
    /**
     * Rebuilds every tab from the pager's adapter, which setViewPager has checked is non-null. Any
     * adapter type is accepted.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        
        int count = adapter.getCount();
        CharSequence title;
        for (int i = 0; i < count; i++) {
            title = adapter.getPageTitle(i);
            if (title == null) {
                title = emptyTitle;
            }
            // The first tab gets full left padding and the last gets full right padding. With
            // tabPadding 20 and 3 pages, the paddings are (20,10), (10,10) and (10,20). A single
            // page takes only the first branch, so it gets (20,10).
            if (i == 0) {
                addTabAligned(i, title, 0, true);
            } else if (i == count - 1) {
                addTabAligned(i, title, 0, false);
            } else {
                addTab(i, title, 0);
            }
        }
        // An index at or above the new page count is moved to count - 1. With zero pages that is
        // -1, and no tab is selected.
        if (selectedIndex >= count) {
            selectedIndex = (count - 1);
        }
        // Reapplies the selection to the new tabs, animating the tab and scrolling to it.
        setCurrentItem(selectedIndex);
        requestLayout();
    }
    
    /**
     * A text tab that remembers its page index in position.
     */
    class TextTab extends TextView {
        
        private int position;
        
        public TextTab(Context paramContext) {
            super(paramContext, null, 0);
        }
        
        @Override
        public void onMeasure(int paramInt1, int paramInt2) {
            super.onMeasure(paramInt1, paramInt2);
            // When the natural width exceeds maxTabWidth, the tab is measured again using
            // maxTabWidth as the width spec size.
            if ((maxTabWidth > 0) && (getMeasuredWidth() > maxTabWidth)) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, 1073741824), paramInt2);
            }
        }
        
        public int getPosition() {
            return position;
        }
    }
}
