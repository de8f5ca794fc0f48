/*
 * Pager adapter that serves a fixed list of fragments with a parallel array of tab titles. The
 * page count comes from the list alone, so the titles array must have at least as many entries as
 * there are fragments.
 */
package com.mitezo.news.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentArrayPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {

        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing, so getItem is never asked for a
        // position.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
