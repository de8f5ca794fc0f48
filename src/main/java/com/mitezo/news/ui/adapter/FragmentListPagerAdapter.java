/*
 * Pager adapter whose fragments and titles are supplied after construction. setFragments keeps the
 * caller's list reference. setTitles copies the titles into a list the adapter owns, so later
 * changes to the caller's title list are not seen. The page count follows the fragment list only.
 */
package com.mitezo.news.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitezo.news.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments = new ArrayList<>();

    protected List<String> titles = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fragmentManager) {

        super(fragmentManager);
    }

    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        // Clearing first means a null or empty argument leaves no titles at all. After that,
        // getPageTitle throws for every position.
        this.titles.clear();
        if(titles != null && !titles.isEmpty()) {
            this.titles.addAll(titles);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Guards getItem against a null or empty list, which is reachable only if a caller
        // bypasses getCount.
        return fragments == null || fragments.isEmpty() ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
