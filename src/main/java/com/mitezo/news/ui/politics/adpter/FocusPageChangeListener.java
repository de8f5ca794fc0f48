package com.mitezo.news.ui.politics.adpter;

import android.support.v4.view.ViewPager;

/**
 * Moves the round points under the focus pager to the page that is shown.
 */
class FocusPageChangeListener implements ViewPager.OnPageChangeListener {
    final PoliticsHallAdapter adapter;
    final PoliticsHallAdapter.HeadViewHolder holder;

    FocusPageChangeListener(PoliticsHallAdapter adapter, PoliticsHallAdapter.HeadViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // One point per focus image, set up when the header was bound.
        holder.roundPoints.setCurrentPoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
