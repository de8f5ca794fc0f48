/*
 * Horizontally scrolling tab strip bound to a ViewPager, whose tabs show icons loaded by URL
 * through Glide. setViewPager installs this object as the pager's page change listener and builds
 * tabs through updateTabs. Page selections from the pager and calls from outside both end in
 * setCurrentItem, which updates every tab's selected state, scales the old tab down and the new
 * one up when enabled, and posts a runnable that brings the new tab into view. Page events are
 * forwarded to an optional external listener. onMeasure computes maxTabWidth, which each TabView
 * reads to cap its own width.
 */
package com.mitezo.news.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitezo.news.R;
import com.mitezo.news.ui.adapter.TabStatePagerAdapter;

public class ScaleTabPageIndicator extends HorizontalScrollView implements PageIndicator, ViewPager.OnPageChangeListener {
    private static final CharSequence EMPTY_TITLE = "";

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    /**
     * Pending scroll for the latest selection. It is kept so it can be cancelled on detach or when
     * a newer selection replaces it, and re-posted on attach.
     */
    Runnable scrollRunnable;
    private final LinearLayout tabLayout;

    private ViewPager.OnPageChangeListener pageChangeListener;
    ViewPager viewPager;

    /**
     * Width cap for each tab in pixels, with -1 meaning no cap. It is recomputed on every measure
     * pass.
     */
    private int maxTabWidth;
    private int currentPosition;

    private float textSize;
    private ColorStateList textColor;
    private boolean enableScale;
    private int tabPadding;

    private static Typeface typeface;

    OnTabReselectedListener reselectedListener;

    /**
     * One shared click listener for all tabs, created with a reference to this indicator.
     */
    private final OnClickListener tabClickListener = new TabClickListener(this);

    public ScaleTabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * A scroll posted while detached may never have run, so it is posted again once the view is
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollRunnable != null) {
            post(scrollRunnable);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        // Fill-viewport stretches the tab row to the full width when the width is fixed.
        setFillViewport(lockedExpanded);

        final int childCount = tabLayout.getChildCount();
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        // The width is read before and after super.onMeasure to detect a size change.
        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new (scrollable) size.
            setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(arg0);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(arg0, arg1, arg2);
        }
    }

    /**
     * Syncs the tab strip first, then lets the external listener see the selection.
     */
    @Override
    public void onPageSelected(int arg0) {
        setCurrentItem(arg0);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(arg0);
        }
    }

    /**
     * Throws until setViewPager has run. It also moves the pager to the item, so a tab selection
     * and a pager selection share this path.
     */
    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        currentPosition = item;
        viewPager.setCurrentItem(item);

        final int tabCount = tabLayout.getChildCount();
        int selectedPosition = -1;
        int previousPosition = -1;
        // Records which tab was selected before this call, from the tabs' own selected flags, then
        // moves the selection to item.
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            if (child.isSelected()) {
                previousPosition = i;
            }
            final boolean isSelected = (i == item);
            if (child instanceof TabView) {
                child.setSelected(isSelected);
            }
            if (isSelected) {
                selectedPosition = i;
            }
        }

        // selectedPosition stays -1 when item lies outside the tab range, and then nothing is
        // animated or scrolled.
        if (selectedPosition != -1) {
            animateTabs(previousPosition, selectedPosition);
        }
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    public void setTabPadding(int tabPadding) {
        this.tabPadding = tabPadding;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /**
     * Binding the same pager again does nothing. Binding a new one removes this listener from the
     * old pager, then throws if the new pager has no adapter.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        final PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        view.setOnPageChangeListener(this);
        updateTabs();
    }

    /**
     * Reads attributes by raw position: 3 for text size (default 15 sp), 2 for text color, 0 for
     * the scale flag (default on) and 1 for tab padding (default 10 dp).
     */
    public ScaleTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);

        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        final float defaultPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleTabPageIndicator);
        textSize = typedArray.getDimension(3, defaultTextSize);
        // Left null when the attribute is absent.
        textColor = typedArray.getColorStateList(2);
        enableScale = typedArray.getBoolean(0, true);
        tabPadding = (int) typedArray.getDimension(1, defaultPadding);

        // Stored in a static field, so the most recently built instance sets it for all of them.
        typeface = Typeface.create((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? "sans-serif-medium" : "sans-serif", Typeface.NORMAL);
    }

    /**
     * Builds a new options object with the placeholder drawable on each call, so loadImage
     * requests don't share mutable options.
     */
    public static com.bumptech.glide.request.RequestOptions defaultRequestOptions() {
        return new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.svg_placeholder_news);
    }

    private void animateTabs(int fromPosition, int toPosition) {
        // fromPosition is -1 when no tab was selected before, which leaves tabStrip null and skips
        // the shrink.
        final View tabStrip = fromPosition >= 0 && fromPosition < tabLayout.getChildCount() ? tabLayout.getChildAt(fromPosition) : null;
        final View tabSelect = tabLayout.getChildAt(toPosition);
        if (scrollRunnable != null) {
            removeCallbacks(scrollRunnable);
        }

        if (enableScale) {
            if(tabStrip != null) {
                // Shrinks the old tab from 1.2 back to normal size around its centre. Fill-after
                // holds each end scale after the 100 ms run.
                final ScaleAnimation smallAnimation = new ScaleAnimation(1.2F, 1.0F, 1.2F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                smallAnimation.setDuration(100L);
                smallAnimation.setFillAfter(true);
                tabStrip.startAnimation(smallAnimation);
            }
            final ScaleAnimation bigAnimation = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            bigAnimation.setDuration(100L);
            bigAnimation.setFillAfter(true);
            tabSelect.startAnimation(bigAnimation);
        }

        // scrolls the selected tab into view once laid out
        scrollRunnable = new TabScrollRunnable(this, tabSelect);
        post(scrollRunnable);
    }

    /**
     * Gives the tab half the padding on each side. Example: a tabPadding of 20 gives 10 px left
     * and 10 px right, so neighbouring tabs end up 20 px apart.
     */
    private void addTab(final int index, String urlUnselect, String urlSelect, int imageResId) {
        final TabView tabView = new TabView(getContext());
        tabView.position = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setIconUrls(urlUnselect, urlSelect);
        tabView.setPadding(tabPadding / 2, 0, tabPadding / 2, 0);
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The first tab gets the full padding on its left, so the strip's outer edge matches the 20 px
     * gap between tabs in the example above.
     */
    private void addTabWithEdges(final int index, String urlUnselect, String urlSelect, int imageResId, boolean isFirst) {
        final TabView tabView = new TabView(getContext());
        tabView.position = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(tabClickListener);
        tabView.setIconUrls(urlUnselect, urlSelect);
        if (isFirst) {
            tabView.setPadding(tabPadding, 0, tabPadding / 2, 0);
        } else {
            tabView.setPadding(tabPadding / 2, 0, tabPadding, 0);
        }
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs a bound pager. It only builds tabs when the adapter is a TabStatePagerAdapter;
     * otherwise the strip is left empty and no selection is applied.
     */
    public void updateTabs() {
        tabLayout.removeAllViews();
        final PagerAdapter adapter = viewPager.getAdapter();
        if(adapter instanceof TabStatePagerAdapter) {
            final int tabCount = adapter.getCount();
            for (int i = 0; i < tabCount; i++) {
                final TabStatePagerAdapter tabStatePagerAdapter = (TabStatePagerAdapter) adapter;
                String url = tabStatePagerAdapter.getUrl(i);
                String id = tabStatePagerAdapter.getId(i);
                // Null values become empty strings before they are stored as icon URLs.
                if(url == null) url = "";
                if(id == null) id = "";
                if (i == 0)
                    addTabWithEdges(i, url, id, 0, true);
                else
                    addTab(i, url, id, 0);
            }
            // Clamps a stale position after the tab count shrinks, then reapplies selection,
            // scaling and scrolling to the new tabs.
            if(currentPosition > tabCount) currentPosition = tabCount - 1;
            setCurrentItem(currentPosition);
            requestLayout();
        }

    }

    /**
     * One tab, inflated from a layout that must contain an ImageView with id icon. Its icon is
     * reloaded whenever its selected state changes.
     */
    class TabView extends LinearLayout {

        private String selectedIconUrl;
        private String unselectedIconUrl;
        ImageView iconView;
        private int position;

        public TabView(Context context) {
            super(context, null, 0);

            inflate(context, R.layout.custom_tab_image_news, this);
            iconView = findViewById(R.id.icon);
        }

        @Override
        public void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec) {

            super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
            // Measures once at its natural size, then measures again at exactly maxTabWidth if
            // that is wider than the cap.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth){
                super.onMeasure(MeasureSpec.makeMeasureSpec(maxTabWidth, MeasureSpec.EXACTLY), origHeightMeasureSpec);
            }
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            iconView.setSelected(selected);
            if(selected) loadImage(selectedIconUrl, iconView);
            else loadImage(unselectedIconUrl, iconView);
        }

        public int getPosition() {
            return position;
        }

        public void setIconUrls(String unselectedIconUrl, String selectedIconUrl) {
            this.unselectedIconUrl = unselectedIconUrl;
            this.selectedIconUrl = selectedIconUrl;
        }
    }

    /**
     * Loads the URL into the view through Glide, showing the placeholder while it loads.
     */
    public static void loadImage(String url, ImageView imgView) {
        com.bumptech.glide.Glide.with(imgView.getContext()).load(url).apply(defaultRequestOptions()).into(imgView);
    }
}
