/*
 * Drives the wrap-around of the vertical notice pager held by a PoliticsHallAdapter header, acting
 * only once a scroll has come to rest and only while the holder's looping flag is set; the scroll
 * and selection callbacks do nothing.
 */
package com.mitezo.news.ui.politics.adpter;

import android.support.v4.view.ViewPager;

class NoticePageChangeListener implements ViewPager.OnPageChangeListener {
    final PoliticsHallAdapter adapter;
    final PoliticsHallAdapter.HeadViewHolder holder;

    NoticePageChangeListener(PoliticsHallAdapter adapter, PoliticsHallAdapter.HeadViewHolder holder) {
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
        // 循环滚动：停在首尾占位页时跳到对应的真实页
        if (state == ViewPager.SCROLL_STATE_IDLE && holder.looping) {
            int firstChild = holder.mVerticalViewPager.getCurrentItem();
            // count is the number of real pages, the pager adapter's count minus one padding page
            // at each end; with 5 pages in all, the real pages are 1 to 3.
            int count = holder.mVerticalViewPager.getAdapter().getCount() - 2;
            // With 5 pages in all: resting on 0 jumps to 3 and resting on 4 jumps to 1, with
            // smoothScroll false so the jump is not animated.
            if (firstChild == 0) {
                holder.mVerticalViewPager.setCurrentItem(count, false);
            } else {
                if (firstChild == count + 1) {
                    holder.mVerticalViewPager.setCurrentItem(1, false);
                }
            }
        }
    }
}
