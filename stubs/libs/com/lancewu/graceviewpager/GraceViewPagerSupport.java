/*
 * Stand-in for GraceViewPagerSupport of GraceViewPager (com.lancewu:graceviewpager 0.0.1), which
 * no registry here serves. Written from the app's callers: applies a GraceMultiPagePlugin to a
 * ViewPager so it shows parts of the neighbouring pages.
 */
package com.lancewu.graceviewpager;

import android.support.v4.view.ViewPager;

public class GraceViewPagerSupport {

    public static void supportMultiPage(ViewPager viewPager, GraceMultiPagePlugin plugin) {
        plugin.apply(viewPager);
    }
}
