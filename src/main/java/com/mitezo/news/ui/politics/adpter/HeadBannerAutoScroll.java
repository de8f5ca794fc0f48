/*
 * Advances the holder's head banner ViewPager by one page on each run and reposts the holder's
 * autoScrollTask on its handler 3000 ms later, so paging repeats while looping stays true.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.v4.view.ViewPager;

class HeadBannerAutoScroll implements Runnable {

    final PoliticsHallAdapter.HeadViewHolder holder;
    final PoliticsHallAdapter adapter;

    HeadBannerAutoScroll(PoliticsHallAdapter.HeadViewHolder holder, PoliticsHallAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Clearing looping ends the cycle: the next run neither pages nor reposts.
        if (holder.looping) {
            ViewPager mVerticalViewPager = holder.mVerticalViewPager;
            mVerticalViewPager.setCurrentItem(mVerticalViewPager.getCurrentItem() + 1);
            holder.handler.postDelayed(holder.autoScrollTask, 3000L);
        }
    }
}
