/*
 * Runs once, after the department detail screen is first laid out. It draws the five score bars
 * from the detail's statistics, once the bar width is known.
 */
package com.mitezo.news.ui.politics;

import android.view.ViewTreeObserver;

import com.mitezo.news.data.model.politics.DepartDetail;
import com.mitezo.news.util.DensityUtil;

class DepartDetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final DepartmentDetailActivity activity;
  final DepartDetail detail;

  DepartDetailLayoutListener(DepartmentDetailActivity activity, DepartDetail detail) {
    this.activity = activity;
    this.detail = detail;
  }

  @Override
  public void onGlobalLayout() {
    // A view's width is zero before layout, which is why this runs in a layout callback. The
    // result is the share of the bar, in percent, that 13dp covers. For example, 39 px on a 780 px
    // bar gives 5.
    activity.minProgress = DensityUtil.dpToPx(13.0F) * 100 / activity.progressbar5.getWidth();
    // The listener is removed at once, so later layouts do not recompute minProgress or redraw the
    // bars.
    activity.progressbar5.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // Bars go from five stars down to one. Each bar gets its count and its percentage from the
    // statistics.
    activity.setScoreBar(activity.tv5Num, activity.progressbar5, detail.statistics.five, detail.statistics.five_per, 5);
    activity.setScoreBar(activity.tv4Num, activity.progressbar4, detail.statistics.four, detail.statistics.four_per, 4);
    activity.setScoreBar(activity.tv3Num, activity.progressbar3, detail.statistics.three, detail.statistics.three_per, 3);
    activity.setScoreBar(activity.tv2Num, activity.progressbar2, detail.statistics.two, detail.statistics.two_per, 2);
    activity.setScoreBar(activity.tv1Num, activity.progressbar1, detail.statistics.one, detail.statistics.one_per, 1);
  }
}
