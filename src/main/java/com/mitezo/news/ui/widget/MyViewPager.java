package com.mitezo.news.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The focus-image pager of the politics hall header. It is a plain ViewPager; the side pages and
 * their scaling come from GraceViewPagerSupport and the page transformer the adapter sets.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
