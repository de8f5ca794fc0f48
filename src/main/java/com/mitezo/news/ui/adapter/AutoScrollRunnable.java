package com.mitezo.news.ui.adapter;

import android.support.v4.view.ViewPager;

/**
 * One step of the vertical pager's auto-flip, which advances a page and then reposts itself.
 */
class AutoScrollRunnable implements Runnable {

            final NewsContentAdapter.SwiftViewHolder holder;
            final NewsContentAdapter adapter;

            AutoScrollRunnable(NewsContentAdapter.SwiftViewHolder viewHolder, NewsContentAdapter adapter) {
                this.holder = viewHolder;
                this.adapter = adapter;
            }

            @Override
            public void run() {
                // Clearing autoScroll stops the loop, because the next run is only posted from
                // inside this check.
                if (holder.autoScroll) {
                    ViewPager pager = holder.mVerticalPager;
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    // schedule the next page flip
                    holder.scheduler.postDelayed(holder.scrollTask, 3000L);
                }
            }
        }
