/*
 * Stand-in for GraceMultiPagePlugin of GraceViewPager (com.lancewu:graceviewpager 0.0.1), which
 * no registry here serves. Written from the app's callers: the settings for showing several pages
 * at once, made with its Builder and applied by GraceViewPagerSupport.supportMultiPage.
 */
package com.lancewu.graceviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class GraceMultiPagePlugin {
    /** Page height / page width; 0 leaves the page height free. */
    final float pageHeightWidthRatio;
    final int pageHorizontalMinMargin;
    final int pageVerticalMinMargin;

    GraceMultiPagePlugin(Builder builder) {
        pageHeightWidthRatio = builder.pageHeightWidthRatio;
        pageHorizontalMinMargin = builder.pageHorizontalMinMargin;
        pageVerticalMinMargin = builder.pageVerticalMinMargin;
    }

    /**
     * Pads the pager so the page area keeps at least the minimum margins on each side and, with a
     * ratio, the page's height/width; the pager then draws its neighbouring pages in the padding.
     */
    void apply(ViewPager pager) {
        pager.setClipToPadding(false);
        pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                int width = r - l, height = b - t;
                int horizontal = pageHorizontalMinMargin, vertical = pageVerticalMinMargin;
                if (pageHeightWidthRatio > 0) {
                    int pageWidth = width - 2 * horizontal;
                    int pageHeight = height - 2 * vertical;
                    if (pageWidth * pageHeightWidthRatio < pageHeight) {
                        vertical = (int) ((height - pageWidth * pageHeightWidthRatio) / 2);
                    } else {
                        horizontal = (int) ((width - pageHeight / pageHeightWidthRatio) / 2);
                    }
                }
                if (v.getPaddingLeft() != horizontal || v.getPaddingTop() != vertical
                        || v.getPaddingRight() != horizontal || v.getPaddingBottom() != vertical) {
                    v.setPadding(horizontal, vertical, horizontal, vertical);
                }
            }
        });
        pager.setPadding(pageHorizontalMinMargin, pageVerticalMinMargin, pageHorizontalMinMargin, pageVerticalMinMargin);
    }

    public static class Builder {
        final ViewPager viewPager;
        float pageHeightWidthRatio;
        int pageHorizontalMinMargin;
        int pageVerticalMinMargin;

        public Builder(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public Builder pageHeightWidthRatio(float ratio) {
            pageHeightWidthRatio = ratio;
            return this;
        }

        public Builder pageHorizontalMinMargin(int margin) {
            pageHorizontalMinMargin = margin;
            return this;
        }

        public Builder pageVerticalMinMargin(int margin) {
            pageVerticalMinMargin = margin;
            return this;
        }

        public GraceMultiPagePlugin build() {
            return new GraceMultiPagePlugin(this);
        }
    }
}
