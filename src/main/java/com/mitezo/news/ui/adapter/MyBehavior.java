/*
 * Scrolling behavior for a CoordinatorLayout child that depends on any AppBarLayout sibling.
 * Whenever that app bar changes, it shifts the bar vertically by the child's current scroll offset
 * and then runs the standard ScrollingViewBehavior positioning. It also prints the view class
 * names and the offset to standard output. The child is cast to ViewPager without a check, so it
 * must be one.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MyBehavior extends AppBarLayout.ScrollingViewBehavior {

    public MyBehavior(){

    }

    /**
     * CoordinatorLayout needs this constructor signature to create the behavior when it is named
     * in layout XML.
     */
    public MyBehavior(Context context,AttributeSet attr){
        super(context,attr);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {

        System.out.println("==layoutDependsOn=parent==>"+parent.getClass().getSimpleName());
        System.out.println("==layoutDependsOn=child==>"+child.getClass().getSimpleName());
        System.out.println("==layoutDependsOn=dependency==>"+dependency.getClass().getSimpleName());
        // Any AppBarLayout among the siblings counts as a dependency; all other views are ignored.
        if (dependency instanceof AppBarLayout) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        System.out.println("==onDependentViewChanged=parent==>"+parent.getClass().getSimpleName());
        System.out.println("==onDependentViewChanged=child==>"+child.getClass().getSimpleName());
        System.out.println("==onDependentViewChanged=dependency==>"+dependency.getClass().getSimpleName());
        ViewPager viewPager = (ViewPager) child;
        int scrollY = viewPager.getScrollY();
        dependency.setTranslationY(scrollY);

        System.out.println("=========scrollY"+scrollY);

        super.onDependentViewChanged(parent, child, dependency);

        // Returns true whatever the superclass reports, so the coordinator always treats the child
        // as changed.
        return true;
    }
}
