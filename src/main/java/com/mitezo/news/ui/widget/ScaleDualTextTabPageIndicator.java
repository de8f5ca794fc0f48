/*
 * Builds one two-line tab for each page of a bound ViewPager whose adapter is a
 * TabStatePagerAdapter, places the tabs in a LinearLayout inside this horizontal scroll view, and
 * keeps the selected tab in step with the pager. setViewPager registers this view as the pager's
 * page-change listener and calls populateTabs, which rebuilds the tabs and selects one through
 * setCurrentItem. Later page selections reach setCurrentItem too, and the other page callbacks are
 * passed on to an optional outside listener. Each selection change can scale the old and new tab,
 * and it posts a scroll-to-tab task that is held in scrollRunnable so it can be cancelled on
 * detach and posted again on attach. onMeasure sets maxTabWidth, which caps how wide each
 * DualTextTab measures.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.TabStatePagerAdapter;

/**
 * A horizontally scrolling strip of two-line tabs bound to a {@link ViewPager}.
 */
public class ScaleDualTextTabPageIndicator extends HorizontalScrollView implements PageIndicator, OnPageChangeListener {
    
    /**
     * Used in place of a null page title or label, so a tab never receives null text.
     */
    private static final CharSequence emptyTitle = "";
    
    /**
     * Static, so every instance shares it; each constructor overwrites it, and tabs created
     * afterward use whichever typeface was set last.
     */
    private static Typeface typeface;
    
    /**
     * A callback interface for notifying the current tab have been reselected.
     */
    @SuppressWarnings("javadoc")
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }
    
    /**
     * A single click listener, built with a reference to this indicator, is shared by all tabs.
     */
    private final View.OnClickListener tabClickListener = new DualTabClickListener(this);
    
    /**
     * The only child of the scroll view. populateTabs adds tabs in adapter order, so a child's
     * index equals its page position.
     */
    private final LinearLayout tabContainer;
    
    /**
     * Holds the latest scroll-to-tab task. It is replaced on every selection change and never
     * cleared, so the last task is posted again whenever the view is reattached.
     */
    Runnable scrollRunnable;
    
    ViewPager viewPager;
    
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Upper bound on a tab's measured width in pixels, or -1 for no bound. It is set in onMeasure
     * before the children are measured.
     */
    private int maxTabWidth;
    /**
     * Holds the page index last passed to setCurrentItem. populateTabs clamps it, and onMeasure
     * reapplies it when the width changes.
     */
    private int selectedIndex;
    private ColorStateList textColor;
    private float textSize;
    private int tabPadding;
    private boolean enableScale;
    
    OnTabReselectedListener tabReselectedListener;
    
    public ScaleDualTextTabPageIndicator(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setHorizontalScrollBarEnabled(false);
        this.tabContainer = new LinearLayout(paramContext);
        // The container wraps its content in width and matches the height, so it can grow wider
        // than the screen and scroll.
        addView(this.tabContainer, new ViewGroup.LayoutParams(-2, -1));
        
        // Set default properties before we apply the attributes
        // This way they will ALWAYS have some value
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        int defTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        
        // Apply the styled attribute data
        TypedArray typedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.ScaleTabPageIndicator);
        // Dimensions come back in pixels, so textSize and tabPadding hold pixel values. If the
        // text color attribute is absent, textColor stays null.
        textSize = typedArray.getDimension(3, defTextSize);
        textColor = typedArray.getColorStateList(2);
        enableScale = typedArray.getBoolean(0, true);
        tabPadding = (int) typedArray.getDimension(1, defTabPadding);
        
        // API 21 and later get the medium sans-serif family; older versions use regular
        // sans-serif.
        if (Build.VERSION.SDK_INT >= 21) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        } else {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts again the scroll that onDetachedFromWindow removed, so the selected tab is brought
        // into view after reattaching.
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
        // Filling the viewport only when the width is exact stretches a short row of tabs across
        // the full width.
        int mode = View.MeasureSpec.getMode(paramInt1);
        boolean fillViewport = (mode == View.MeasureSpec.EXACTLY);
        setFillViewport(fillViewport);
        
        int childCount = tabContainer.getChildCount();
        
        // With two or more tabs and a bounded width, each tab is capped at 40% of the width for
        // three or more tabs, or at half for exactly two. Example: an exact width of 1080 px with
        // 5 tabs gives (int)(1080 * 0.4) = 432; with 2 tabs it gives 540.
        if ((childCount > 1) && ((mode == View.MeasureSpec.EXACTLY) || (mode == View.MeasureSpec.AT_MOST))) {
            if (childCount > 2) {
                maxTabWidth = (int) ((float) View.MeasureSpec.getSize(paramInt1) * 0.4F);
            } else {
                maxTabWidth = (View.MeasureSpec.getSize(paramInt1) / 2);
            }
        } else {
            maxTabWidth = -1;
        }
        
        // Records the width before this pass so a size change can be detected afterward.
        int oldWidth = getMeasuredWidth();
        super.onMeasure(paramInt1, paramInt2);
        int newWidth = getMeasuredWidth();
        
        // When the exact width changed, the current tab is selected again so its scale and scroll
        // are redone for the new layout.
        if ((fillViewport) && (oldWidth != newWidth)) {
            setCurrentItem(this.selectedIndex);
        }
    }
    
    @Override
    public void onPageScrollStateChanged(int paramInt) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(paramInt);
        }
    }
    
    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
        }
    }
    
    @Override
    public void onPageSelected(int paramInt) {
        // The tab strip updates first, and then the outside listener is told.
        setCurrentItem(paramInt);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(paramInt);
        }
    }
    
    /**
     * Throws if no pager is bound. After the loop, tabIndex is the last tab that was selected
     * before this call, and newIndex is paramInt if it names a tab. An index outside
     * 0..childCount-1, such as -1 with no pages, starts no animation.
     */
    public void setCurrentItem(int paramInt) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        this.selectedIndex = paramInt;
        this.viewPager.setCurrentItem(paramInt);
        int childCount = this.tabContainer.getChildCount();
        int newIndex = -1;
        int tabIndex = -1;
        for (int i = 0; i < childCount; i++) {
            View view = this.tabContainer.getChildAt(i);
            if (view.isSelected()) {
                tabIndex = i;
            }
            boolean selected = (i == paramInt);
            // Only DualTextTab children change state, and populateTabs adds only those.
            if (view instanceof DualTextTab) {
                view.setSelected(selected);
            }
            if (selected) {
                newIndex = i;
            }
        }
        if (newIndex != -1) {
            animateTabChange(tabIndex, newIndex);
        }
    }
    
    /**
     * Takes effect on the next selection change.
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
     * Read only when tabs are created, so existing tabs keep their padding until populateTabs runs
     * again.
     */
    public void setTabPadding(int paramInt) {
        this.tabPadding = paramInt;
    }
    
    public void setTextColor(ColorStateList paramColorStateList) {
        this.textColor = paramColorStateList;
    }
    
    public void setTextSize(float paramFloat) {
        this.textSize = paramFloat;
    }
    
    /**
     * Binding the same pager again does nothing. A previous pager loses this listener, and a pager
     * without an adapter is rejected before any field changes. The tabs are rebuilt last.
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
        // oldTabIndex may be -1 or out of range, which gives no old tab; newTabIndex must name an
        // existing child.
        View oldTab = (oldTabIndex >= 0 && oldTabIndex < tabContainer.getChildCount()) ? tabContainer.getChildAt(oldTabIndex)
                : null;
        View newTab = tabContainer.getChildAt(newTabIndex);
        
        // A scroll still pending from an earlier selection is cancelled, so only the newest one
        // runs.
        if (scrollRunnable != null) {
            ScaleDualTextTabPageIndicator.this.removeCallbacks(scrollRunnable);
        }
        
        // Both animations pivot on the tab's center, last 100 ms and keep their end state. The old
        // tab goes from 1.2 back to normal size and the new one grows to 1.2, so the selected tab
        // stays enlarged. If the same tab is selected again, oldTab and newTab are the same view,
        // and the enlarge, started second, replaces the shrink.
        if (enableScale) {
            if (oldTab != null) {
                ScaleAnimation shrink = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                shrink.setDuration(100);
                shrink.setFillAfter(true);
                oldTab.startAnimation(shrink);
            }
            
            ScaleAnimation enlarge = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            enlarge.setDuration(100);
            enlarge.setFillAfter(true);
            newTab.startAnimation(enlarge);
        }
        
        // Posted to the view's message queue, so it runs after this call returns; it is kept in
        // scrollRunnable so it can be cancelled.
        scrollRunnable = new DualScrollToTabTask(this, newTab);
        post(scrollRunnable);
    }
    
    /**
     * Adds a tab with half the padding on each side. For example, tabPadding 20 gives 10 px left
     * and right.
     */
    private void addDualTab(int position, CharSequence title, CharSequence subtitle, int extra) {
        DualTextTab localDualTextTab = new DualTextTab(getContext());
        localDualTextTab.position = position;
        localDualTextTab.setFocusable(true);
        localDualTextTab.setOnClickListener(tabClickListener);
        localDualTextTab.setTitles(title, subtitle);
        localDualTextTab.setTypeface(typeface);
        localDualTextTab.setPadding(this.tabPadding / 2, 0, this.tabPadding / 2, 0);
        this.tabContainer.addView(localDualTextTab, new LinearLayout.LayoutParams(-2, -1));
    }
    
    /**
     * The tab gets full padding on the left when isFirst is true, otherwise full padding on the
     * right. With tabPadding 20, the first tab gets 20 left and 10 right.
     */
    private void addDualTabAligned(int position, CharSequence title, CharSequence subtitle, int extra, boolean isFirst) {
        DualTextTab localDualTextTab = new DualTextTab(getContext());
        localDualTextTab.position = position;
        localDualTextTab.setFocusable(true);
        localDualTextTab.setOnClickListener(tabClickListener);
        localDualTextTab.setTitles(title, subtitle);
        localDualTextTab.setTypeface(typeface);
        if (isFirst) {
            localDualTextTab.setPadding(tabPadding, 0, tabPadding / 2, 0);
        } else {
            localDualTextTab.setPadding(tabPadding / 2, 0, tabPadding, 0);
        }
        tabContainer.addView(localDualTextTab, new LinearLayout.LayoutParams(-2, -1));
    }
    
    /**
     * Rebuilds every tab from the adapter and needs a bound pager. Only a TabStatePagerAdapter is
     * used; any other adapter leaves the container empty and the selection untouched.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof TabStatePagerAdapter) {
            int count = adapter.getCount();
            CharSequence subtitle;
            CharSequence title;
            for (int i = 0; i < count; i++) {
                title = adapter.getPageTitle(i);
                if (title == null) {
                    title = emptyTitle;
                }
                subtitle = ((TabStatePagerAdapter) adapter).getLabel(i);
                if (subtitle == null) {
                    subtitle = emptyTitle;
                }
                // The arguments go in as (label, page title), so setTitles puts the label in the
                // title view and the page title in the subtitle view. Only the first tab gets the
                // wider left padding; the last tab uses the plain layout.
                if (i == 0) {
                    addDualTabAligned(i, subtitle, title, 0, true);
                } else {
                    addDualTab(i, subtitle, title, 0);
                }
            }
            // An index at or above the page count is moved to count - 1. With zero pages that is
            // -1, and no tab is selected.
            if (selectedIndex >= count) {
                selectedIndex = (count - 1);
            }
            // Applies the selection to the new tabs, which animates the tab and scrolls to it.
            setCurrentItem(selectedIndex);
            requestLayout();
        }
    }
    
    /**
     * A tab inflated from the vw_channel_view layout, with a title, a subtitle and an indicator
     * view; position holds its page index.
     */
    class DualTextTab extends LinearLayout {
        
        private int position;
        TextView titleView;
        TextView subtitleView;
        
        View indicatorView;
        
        @SuppressWarnings("hiding")
        public DualTextTab(Context paramContext) {
            super(paramContext, null, 0);
            
            inflate(paramContext, R.layout.vw_channel_view, this);
            
            titleView = (TextView) findViewById(R.id.title);
            subtitleView = (TextView) findViewById(R.id.subtitle);
            indicatorView = findViewById(R.id.indicator);
        }
        
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // If the natural width exceeds maxTabWidth, the tab is measured a second time with its
            // width fixed at that bound.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if ((maxTabWidth > 0) && (getMeasuredWidth() > maxTabWidth)) {
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxTabWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }
        
        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            titleView.setSelected(selected);
            subtitleView.setSelected(selected);
            if (selected) {
                indicatorView.setBackgroundResource(R.color.tab_indicator_selected);
            } else {
                indicatorView.setBackgroundResource(R.color.tab_indicator_normal);
            }
        }
        
        public int getPosition() {
            return position;
        }
        
        public void setTitles(CharSequence title, CharSequence subtitle) {
            titleView.setText(title);
            subtitleView.setText(subtitle);
        }
        
        public void setTypeface(Typeface typeface) {
            titleView.setTypeface(typeface);
            subtitleView.setTypeface(typeface);
        }
    }
}
