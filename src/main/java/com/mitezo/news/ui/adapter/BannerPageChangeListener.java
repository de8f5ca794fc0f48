package com.mitezo.news.ui.adapter;

import android.support.v4.view.ViewPager;

import com.mitezo.news.data.model.FocusImage;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsContentAdapter adapter;
    final NewsContentAdapter.BannerViewHolder holder;

    BannerPageChangeListener(NewsContentAdapter adapter, NewsContentAdapter.BannerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // getItem wraps the unbounded pager position, and the indicator uses the same modulo.
        // Example: 4 images, position 10 gives dot 2.
        FocusImage image = adapter.bannerAdapter.getItem(position);
        holder.titleView.setText(image.title);
        holder.indicator.setCurrentPoint(position % adapter.bannerAdapter.getImageCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
