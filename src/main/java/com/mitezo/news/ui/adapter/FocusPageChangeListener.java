package com.mitezo.news.ui.adapter;

import android.support.v4.view.ViewPager;

/**
 * Keeps an auto-scrolling pager looping: it assumes one padding page at each end around the real
 * pages.
 */
class FocusPageChangeListener implements ViewPager.OnPageChangeListener {
        final NewsContentAdapter adapter;
        final NewsContentAdapter.SwiftViewHolder holder;

        FocusPageChangeListener(NewsContentAdapter adapter, NewsContentAdapter.SwiftViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only reacts once scrolling settles, and only for holders marked autoScroll.
            if (!(state == ViewPager.SCROLL_STATE_IDLE && holder.autoScroll)) {
                return;
            }
            // jump from the padding pages at both ends back to the real ones for endless looping
            int pageCount = holder.mVerticalPager.getCurrentItem();
            // For example, an adapter count of 5 means 3 real pages at 1..3, with padding at 0 and
            // 4: reaching 0 jumps to 3, and reaching 4 jumps to 1.
            int realPages = holder.mVerticalPager.getAdapter().getCount() - 2;
            if (pageCount == 0) {
                holder.mVerticalPager.setCurrentItem(realPages, false);
            } else if (pageCount == realPages + 1) {
                holder.mVerticalPager.setCurrentItem(1, false);
            }
        }
    }
