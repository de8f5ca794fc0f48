/*
 * Backs a tab pager of ChannelPageFragment pages, with parallel lists of titles, labels, urls and
 * ids indexed by page position. setFragments replaces the fragment list wholesale. After a data
 * change, getItemPosition lets the pager keep a page whose channel id is still present.
 */
package com.mitezo.news.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.mitezo.news.ui.fragment.ChannelPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态适配器
 */
public class TabStatePagerAdapter extends FragmentStatePagerAdapter {
    // 数据
    private List<ChannelPageFragment> mFragments = new ArrayList<ChannelPageFragment>();
    /**
     * Titles are copied into this list, so later changes to the caller's list do not alter tab
     * titles.
     */
    protected List<String> titles = new ArrayList<String>();
    protected List<String> labels = new ArrayList<String>();
    /**
     * Nothing in this class adds to urls or ids; getUrl and getId index them directly.
     */
    protected List<String> urls = new ArrayList<String>();
    protected List<String> ids = new ArrayList<String>();

    public TabStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<ChannelPageFragment> cls) {
        // The list is kept by reference, so reset clearing it also empties the caller's list.
        this.mFragments = cls;
    }

    public void setTitles(List<String> title) {
        this.titles.clear();
        if (title != null && !title.isEmpty()) {
            this.titles.addAll(title);
        }
    }

    public String getId(int index){
        return ids.get(index);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list returns null rather than throwing; getCount is 0 in that case.
        return mFragments != null && !mFragments.isEmpty() ? mFragments.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {

        // Maps the old fragment to the first fragment with the same channel id. With no match it
        // returns POSITION_NONE, so the pager rebuilds that page.
        ChannelPageFragment ojf = (ChannelPageFragment) object;
        for (int i = 0; i < mFragments.size(); i++) {
            ChannelPageFragment f = mFragments.get(i);
            if (ojf.getChannelId() == f.getChannelId()) {
                return i;
            }
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void reset() {
        mFragments.clear();
        titles.clear();
        labels.clear();
        notifyDataSetChanged();
    }

    public CharSequence getLabel(int position) {
        return labels.get(position);
    }
    public String getUrl(int position){
        return urls.get(position);
    }
}
