/*
 * Scrolling behavior for a child below an AppBarLayout that changes the toolbar's look as the bar
 * scrolls. Once the bar has moved more than 200 px up, it shows the title bar and paints the
 * toolbar a solid color. Otherwise it hides the title bar and makes the toolbar transparent.
 * ScrollingViewBehavior still positions the child on every call.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.news.R;

public class ToolbarFadeBehavior extends AppBarLayout.ScrollingViewBehavior {

    private RelativeLayout headerLayout;
    private RelativeLayout toolbarLayout;
    private LinearLayout titleBar;
    /**
     * False until the first dependent-view change, which only sets the flag, so restyling starts
     * from the second call.
     */
    private boolean initialized = false;

    public ToolbarFadeBehavior(){

    }

    public ToolbarFadeBehavior(Context context, AttributeSet attr){
        super(context,attr);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        // Runs for every candidate view, not only app bars, because the lookup comes before the
        // type check.
        headerLayout = (RelativeLayout) dependency.findViewById(R.id.header);
        if (dependency instanceof AppBarLayout) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        if(initialized) {
            // The app bar's top goes negative as it scrolls up. A top of -250 passes the -200
            // threshold and shows the title bar, while -150 hides it.
            float offset = dependency.getTop();
            int height = dependency.getMeasuredHeight();
            int height_tab = child.getMeasuredHeight();
            ViewPager viewPager = (ViewPager) parent.findViewById(R.id.container);
            float y = viewPager.getY();

            if (offset < -200) {

                titleBar.setVisibility(View.VISIBLE);
                toolbarLayout.setBackgroundColor(Color.rgb(0xff,0x55,0x4d));
            } else {
                titleBar.setVisibility(View.GONE);
                // Alpha 0 makes the background fully transparent whatever the RGB parts are.
                toolbarLayout.setBackgroundColor(Color.argb(0, 0x00, 0x00, 0x4d));
            }
        }else {
            initialized = true;
        }

        // The superclass still lays the child out below the app bar, including on the skipped
        // first call.
        return super.onDependentViewChanged(parent, child, dependency);
    }

}
