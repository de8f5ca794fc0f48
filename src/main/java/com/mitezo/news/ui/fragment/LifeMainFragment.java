/*
 * Hosts one pager tab per life channel, each backed by a new LifeChildFragment. initViews binds
 * the views, attaches a ChannelPagerAdapter and the indicator, and then calls requestChannels.
 * requestChannels shows the loading view and asks CateChannelsLoader for the life channel type,
 * with this fragment as callback. onChannelsLoaded either shows the error view or keeps the result
 * and rebuilds the tabs, and onRetry and onReload both repeat the request. Theme changes, received
 * between onResume and onPause, recolour the indicator and the arrow.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.data.api.ChannelType;
import com.mitezo.news.data.loader.CateChannelsCallback;
import com.mitezo.news.data.loader.CateChannelsLoader;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.ui.adapter.ChannelPagerAdapter;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活主频道 (里面包含多个子频道)
 */
public class LifeMainFragment extends BaseFragment
        implements ThemeListener, CateChannelsCallback {

    @Bind(R.id.pager) ViewPager mViewPager;
    @Bind(R.id.indicator) SlidingPageIndicator mPagerTab;
    @Bind(R.id.right_arrow) View mRightArrow;

    private ChannelPagerAdapter pagerAdapter;

    private CateChannels cateChannels;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_life_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().unregister(this);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // The indicator text, the indicator line and both backgrounds are set again from colour
        // resources so they match the new theme.
        mPagerTab.setTextColor(getResources().getColor(R.color.night_selector_main_text_color));
        mPagerTab.setIndicatorColor(getResources().getColor(R.color.night_selector_main_text_color));
        mPagerTab.setBackgroundColor(getResources().getColor(R.color.night_selector_main_background));
        mRightArrow.setBackgroundColor(getResources().getColor(R.color.night_selector_main_background));
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);
        // The child fragment manager ties the channel pages' lifecycle to this fragment, and one
        // page on each side of the current one stays alive offscreen.
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mPagerTab.setViewPager(mViewPager);
        requestChannels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Titles are set before the fragments, and the adapter is notified before the indicator
     * re-reads its tabs, so the tabs pick up the new titles and page count. Only getAll() channels
     * become tabs.
     */
    private void updateChannelTabs() {
        List<BaseChannelFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        for (Channel channel : cateChannels.getAll()) {
            fragments.add(LifeChildFragment.newInstance(channel));
            titles.add(channel.getName());
        }

        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        mPagerTab.updateTabs();
    }

    @Override
    public void onRetry() {
        requestChannels();
    }

    @Override
    public void onReload() {
        requestChannels();
    }

    private void requestChannels() {
        showLoading();
        CateChannelsLoader.getInstance().load(ChannelType.Lifes.code, this);
    }

    @Override
    public void onChannelsLoaded(CateChannels cateChannels) {
        // The error view appears only when both the full and custom lists are empty. Example: with
        // 3 channels in getAll, the loading view is hidden and 3 tabs are built.
        if (cateChannels.getAll().isEmpty() && cateChannels.getCustom().isEmpty()) {
            showErrorView();
        } else {
            hideLoading();
            this.cateChannels = cateChannels;
            updateChannelTabs();
        }
    }
}
