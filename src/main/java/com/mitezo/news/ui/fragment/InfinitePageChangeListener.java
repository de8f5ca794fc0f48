/*
 * Keeps the banner pager looping and the title and dot indicator in step with the shown page. When
 * scrolling settles on either edge page, the pager jumps without animation to the matching inner
 * page.
 */
package com.mitezo.news.ui.fragment;

import android.support.v4.view.ViewPager;

import com.mitezo.news.data.model.FocusImage;

/**
 * ViewPager切换监听器，实现无限轮播逻辑
 */
class InfinitePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFeedFragment owner;

    InfinitePageChangeListener(HomeFeedFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && owner.bannerLooping) {
            int position = owner.bannerPager.getCurrentItem();
            // With an adapter count of 5, lastPosition is 3, so idling on page 0 jumps to 3 and
            // idling on page 4 jumps to 1.
            int lastPosition = owner.bannerPager.getAdapter().getCount() - 2;
            if (position == 0) {
                owner.bannerPager.setCurrentItem(lastPosition, false);//跳到尾部
            } else if (position == lastPosition + 1) {
                owner.bannerPager.setCurrentItem(1, false);//跳到首部
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is reduced modulo focusCount + 2 before calcPageIndex maps it to the item
        // and indicator index.
        int translatedPosition = position % (owner.focusCount + 2);
        int nextPosition = owner.calcPageIndex(translatedPosition, owner.focusCount, owner.bannerLooping);
        FocusImage focusImage = owner.focusAdapter.getItem(nextPosition);
        owner.titleText.setText(focusImage.title);
        owner.bannerIndicator.setCurrentPoint(nextPosition);
    }
}
