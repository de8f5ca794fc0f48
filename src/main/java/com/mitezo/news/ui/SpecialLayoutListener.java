/*
 * One-time layout listener that sizes a spacer view to the tag layout's measured height plus a
 * 20dp margin.
 */
package com.mitezo.news.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.ViewTreeObserver;

import com.mitezo.news.util.DensityUtil;

class SpecialLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecialActivity_new activity;

    SpecialLayoutListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so it runs for the first layout pass only. This
        // removal method needs API 16, hence the RequiresApi annotation.
        activity.tagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Example: a tag layout 120px tall gives a spacer at least 120px plus 20dp converted to
        // pixels.
        activity.spacerView.setMinimumHeight(activity.tagLayout.getHeight() + DensityUtil.dpToPx(20.0F));

    }
}
