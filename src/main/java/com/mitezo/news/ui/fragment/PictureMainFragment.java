/*
 * Hosts the picture section as a pager with one PictureChildFragment per channel and a fixed tab
 * indicator. initViews wires the pager and asks CateChannelsLoader for image channels;
 * onChannelsLoaded either shows an error or builds the tabs in setupTabs. Login and logout rerun
 * the same load, and the indicator colours are set whenever a theme change arrives while the
 * fragment is resumed.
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
import com.mitezo.news.data.constants.ChannelType;
import com.mitezo.news.data.loader.CateChannelsCallback;
import com.mitezo.news.data.loader.CateChannelsLoader;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.adapter.ChannelPagerAdapter;
import com.mitezo.news.ui.widget.FixedRectPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PictureMainFragment extends BaseMainFragment implements
        ThemeListener, CateChannelsCallback {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tab_pager)
    FixedRectPageIndicator mPagerTab;
    @Bind(R.id.pager_tab_layout)
    View mPagerTabLayout;

    private ChannelPagerAdapter pagerAdapter;
    private CateChannels cateChannels;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_pictures, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onThemeChanged(Theme theme) {
        // The same red colours are applied whichever theme is passed in.
        mPagerTab.setOnlyOneTextColor(getResources().getColor(R.color.red_nongnong_color));
        mPagerTab.setBgStrokeColor(getResources().getColor(R.color.red_biaoqian_color));
        mPagerTab.setTextColor(getResources().getColorStateList(R.color.main_pic_text_color_selector));
        mPagerTabLayout.setBackgroundColor(getResources().getColor(R.color.red_bg_color));
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this, rootView);

        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Starting limit; setupTabs raises it once the channel count is known.
        mViewPager.setOffscreenPageLimit(2);
        mPagerTab.setViewPager(mViewPager);

        loadChannels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupTabs() {
        List<BaseChildFragment> fragments = new ArrayList<BaseChildFragment>();
        List<String> titles = new ArrayList<String>();
        // Unlike the news screen, tabs come from getAll, so the custom channel list is not used
        // here.
        for (Channel ch : cateChannels.getAll()) {
            fragments.add(PictureChildFragment.newInstance(ch));
            titles.add(ch.getName());
        }
        // Example: 5 channels give a limit of 4, so every page stays alive from any position; with
        // 3 or fewer the starting limit of 2 already covers all pages and is kept.
        int offPageLimit = fragments.size();
        if (offPageLimit > 3) {
            mViewPager.setOffscreenPageLimit(offPageLimit - 1);
        }
        // Both lists are replaced on each load, so a login or logout reload swaps in a fresh set
        // of picture pages.
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();
        mPagerTab.rebuildTabs();
    }

    @Override
    public void onUserLogin() {
        loadChannels();
    }

    @Override
    public void onUserLogout() {
        loadChannels();
    }

    private void loadChannels() {
        showLoading();
        CateChannelsLoader.getInstance().loadCateChannels(ChannelType.Images.value, this);
    }

    @Override
    public void onChannelsLoaded(CateChannels channels) {
        // An error appears only when both the full and the custom lists are empty.
        if (channels.getAll().isEmpty() && channels.getCustom().isEmpty()) {
            showLoadError();
        } else {
            showContent();
            cateChannels = channels;
            setupTabs();
        }
    }
}
