/*
 * Top-level politics screen with a back button, an action button and a tabbed pager of three list
 * pages. initViews builds a hall page and two PoliticsChildFragment pages, one with status 2 and
 * one with status 1. It hands them, with their titles, to a TabStatePagerAdapter that the sliding
 * indicator follows. The action button opens PoliticsFirstActivity for a logged-in user and sends
 * anyone else to the login screen.
 */
package com.mitezo.news.ui.politics.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitezo.news.R;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.adapter.TabStatePagerAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.fragment.ChannelPageFragment;
import com.mitezo.news.ui.politics.PoliticsFirstActivity;
import com.mitezo.news.ui.widget.SlidingPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PoliticsFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.pager_tab)
    SlidingPageIndicator pagerTab;
    @BindView(R.id.pager_politics)
    ViewPager pagerPolitics;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politics_bottom, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        List<ChannelPageFragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getChildFragmentManager());
        pagerPolitics.setAdapter(adapter);
        // With a limit of 3, all three pages stay attached, so switching tabs does not drop and
        // reload their lists.
        pagerPolitics.setOffscreenPageLimit(3);
        // The indicator is attached before any pages exist. The two notifyDataSetChanged calls at
        // the end refresh the pager and the indicator once titles and fragments are set.
        pagerTab.setViewPager(pagerPolitics);

        list.add(new PoliticsHallFragment());
        list.add(PoliticsChildFragment.newInstance(2, 0, false, false));
        list.add(PoliticsChildFragment.newInstance(1, 0, false, false));

        // Titles are matched to fragments by position, so this order must follow the list above:
        // the status 2 page gets the handled title and the status 1 page gets the pending title.
        titles.add("大厅");
        titles.add("已处理");
        titles.add("待处理");

        adapter.setTitles(titles);
        adapter.setFragments(list);
        adapter.notifyDataSetChanged();
        pagerTab.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.action)
    public void onClick(View view) {
        // A logged-out user is sent to login, and the method returns without opening the next
        // activity.
        if (!LoginManager.getInstance(getActivity()).isLoggedIn()) {
            LoginActivity.start(getActivity());
            return;
        }
        startActivity(new Intent(getActivity(), PoliticsFirstActivity.class));
    }

    @OnClick(R.id.back)
    public void onClick1() {
        getActivity().finish();
    }
}
