package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.news.R;

/**
 * MainActivity's tab 1, the community feed (plates, topics, posts).
 */
public class HomeFeedFragment extends BaseFragment {

    public static HomeFeedFragment newInstance() {
        Bundle args = new Bundle();
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_group, container, false);
    }

    @Override
    public void initViews() {

    }
}
