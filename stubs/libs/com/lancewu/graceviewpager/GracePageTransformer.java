/*
 * Stand-in for GracePageTransformer of GraceViewPager (com.lancewu:graceviewpager 0.0.1), which
 * no registry here serves. Written from the app's callers: a PageTransformer for a pager whose
 * padding shows the neighbouring pages. ViewPager measures a page's position from the pager's
 * left edge, so a centred page is reported off zero by the left padding; this passes on the
 * position measured from the padded page area instead (0 = centred, -1/1 = one page away).
 */
package com.lancewu.graceviewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    protected final GracePagerAdapter adapter;

    public GracePageTransformer(@NonNull GracePagerAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float position);

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager pager = (ViewPager) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (clientWidth > 0) {
            position = (float) (page.getLeft() - pager.getScrollX() - pager.getPaddingLeft()) / clientWidth;
        }
        transformPageWithCorrectPosition(page, position);
    }
}
