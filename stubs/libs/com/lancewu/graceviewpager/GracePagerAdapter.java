/*
 * Stand-in for GracePagerAdapter of GraceViewPager (com.lancewu:graceviewpager 0.0.1), which no
 * registry here serves. Written from the app's callers: a PagerAdapter over a list of items that
 * makes each page with instantiateItemView and fills it with bindItemView.
 */
package com.lancewu.graceviewpager;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class GracePagerAdapter<Item> extends PagerAdapter {
    private final List<Item> items;

    public GracePagerAdapter(List<Item> items) {
        this.items = items;
    }

    @NonNull
    protected abstract View instantiateItemView(@NonNull ViewGroup container, Item item, int position);

    /**
     * Fills a page; {@code first} is true when the view was just made for this page.
     */
    protected abstract void bindItemView(@NonNull View itemView, Item item, int position, boolean first);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Item item = items.get(position);
        View view = instantiateItemView(container, item, position);
        bindItemView(view, item, position, true);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
