/*
 * Hosts a tab strip and a ViewPager with one VideoChildFragment per video channel. setupViews
 * binds the views, attaches an empty ChannelPagerAdapter, applies theme colours and asks
 * CateChannelsLoader for the video channels. onCateChannelsLoaded then builds the pages, or shows
 * the error view when both channel lists are empty, and both retry buttons repeat the load. While
 * resumed, the fragment recolours its tab strip on theme changes.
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
import com.mitezo.news.data.channel.CateChannelsCallback;
import com.mitezo.news.data.channel.CateChannelsLoader;
import com.mitezo.news.data.constant.ChannelType;
import com.mitezo.news.data.model.CateChannels;
import com.mitezo.news.data.model.Channel;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.adapter.ChannelPagerAdapter;
import com.mitezo.news.ui.widget.FixedRectPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideoMainFragment extends BaseFragment implements ThemeListener,
	CateChannelsCallback {

	@Bind(R.id.view_pager) ViewPager mViewPager;
	@Bind(R.id.pager_tab_layout) FixedRectPageIndicator mPagerTab;
	@Bind(R.id.category_pager_tab_layout) View mPagerTabLayout;

	private ChannelPagerAdapter pagerAdapter;

	private CateChannels cateChannels;

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_videos_main, container, false);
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
		applyTheme();
	}

	private void applyTheme() {
		mPagerTab.setOnlyOneTextColor(getResources().getColor(R.color.tab_text));
		mPagerTab.setBgStrokeColor(getResources().getColor(R.color.tab_indicator_stroke));
		mPagerTab.setTextColor(getResources().getColorStateList(R.color.tab_indicator_text_selector));

		mPagerTabLayout.setBackgroundColor(getResources().getColor(R.color.category_tab_layout_bg));
	}

	@Override
	public void setupViews() {
		ButterKnife.bind(this, rootView);

		// Uses the child fragment manager because the pages are fragments nested inside this one.
		pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(pagerAdapter);
		// Keeps two pages on each side alive; setupPages raises this limit when there are more
		// channels.
		mViewPager.setOffscreenPageLimit(2);

		mPagerTab.setViewPager(mViewPager);

		// Applied once at setup so colours are correct before any theme change arrives through the
		// listener.
		applyTheme();

		loadCateChannels();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void setupPages() {
		final List<BaseChannelFragment> fragments = new ArrayList<>();
		final List<String> titles = new ArrayList<>();

		// Only getAll supplies pages; the custom list is consulted only in the emptiness check.
		for (Channel c : cateChannels.getAll()) {
			fragments.add(VideoChildFragment.newInstance(c));
			titles.add(c.getName());
		}

		int size = fragments.size();
		// With more than three channels every page stays loaded. For example, six channels give a
		// limit of five, so switching tabs never destroys a child fragment or its list.
		if (size > 3)
			mViewPager.setOffscreenPageLimit(size - 1);

		// An empty title list skips the adapter update, leaving the pager as it was.
		if (titles != null && titles.size() > 0) {
			pagerAdapter.setTitles(titles);
			pagerAdapter.setFragments(fragments);
			// The adapter is notified after titles and fragments are both set; rebuildTabs runs
			// afterwards so the indicator reads the new titles.
			pagerAdapter.notifyDataSetChanged();
			mPagerTab.rebuildTabs();
		}
	}

	@Override
	public void onErrorRetryClick() {
		loadCateChannels();
	}

	@Override
	public void onRetryClick() {
		loadCateChannels();
	}

	private void loadCateChannels() {
		// The loading view stays up until onCateChannelsLoaded hides it or switches to the error
		// view.
		showLoading();
		CateChannelsLoader.getInstance().load(ChannelType.Videos.value, this);
	}

	@Override
	public void onCateChannelsLoaded(CateChannels cateChannels) {
		if (cateChannels.getAll().isEmpty() && cateChannels.getCustom().isEmpty()) {
			showError();
		} else {
			hideLoading();
			this.cateChannels = cateChannels;
			setupPages();
		}
	}
}
