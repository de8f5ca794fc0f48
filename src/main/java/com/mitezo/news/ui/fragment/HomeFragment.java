/*
 * Home screen with a search bar, a daily sign-in button, a politics shortcut and a pager holding a
 * single ChannelTabFragment. createContentView registers the fragment on the event bus and
 * onDestroy unregisters it. While registered, ScrollEvent expands the app bar, and LoginOutEvent
 * and SignSuccessEvent set signedIn and the sign button's text and visibility. A sign tap sends
 * HomeSignInRequest when the user is logged in, and that request calls back showSignSuccess and
 * posts SignSuccessEvent; otherwise the tap opens the login screen.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.event.ScrollEvent;
import com.mitezo.news.event.SignSuccessEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.SearchActivity;
import com.mitezo.news.ui.politics.PoliticsHomeActivity;
import com.mitezo.news.ui.view.SignSuccessDialog;
import com.mitezo.news.ui.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private List<Fragment> fragments = new ArrayList<>();
    HackyViewPager viewPager;
    private com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter pagerAdapter;
    AppBarLayout appBarLayout;
    RelativeLayout searchBar;
    TextView signButton;
    TextView politicsButton;
    /**
     * Set by the sign events and by HomeSignInRequest; while it is true, sign taps are ignored.
     */
    boolean signedIn;
    private SignSuccessDialog signDialog;

    /**
     * Creates the dialog once and reuses it afterwards. v is the response message from
     * HomeSignInRequest, passed in as the points text.
     */
    final void showSignSuccess(String v) {
        if (signDialog == null) {
            signDialog = SignSuccessDialog.create(getActivity());
        }
        signDialog.setPoints(v);
        signDialog.show();
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the session id from LoginManager's current user, so it must only run after isLoggedIn,
     * as onClick ensures.
     */
    private void requestSign() {
        Map map = new HashMap();
        map.put("sessionid", LoginManager.getInstance(getActivity()).getUser().sessionid);
        new HomeSignInRequest(this, Request.Method.POST, ApiEndpoints.userSignInUrl, "", map).execute();
    }

    @Override
    public void initViews() {
        viewPager = (HackyViewPager) contentView.findViewById(R.id.container);
        searchBar = (RelativeLayout) contentView.findViewById(R.id.rl_search);
        signButton = (TextView) contentView.findViewById(R.id.tv_sign);
        politicsButton = (TextView) contentView.findViewById(R.id.tv_politics);
        politicsButton.setOnClickListener(view -> {
            PoliticsHomeActivity.start(getActivity(), 1);
        });
        searchBar.setOnClickListener(this);
        signButton.setOnClickListener(this);

        fragments.add(new ChannelTabFragment());

        // The child manager: this pager has MainActivity's pager id, so in the activity's manager
        // page 0 would be found by tag as MainActivity's first tab.
        pagerAdapter = new com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // Applies an offscreen limit of 2, although the pager currently has only one page.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public boolean isLazyLoadSupported() {
        // Delegates to the current page when it is a BaseFragment, so lazy-load support follows
        // the visible child. Before initViews, viewPager is null and the BaseFragment default
        // applies.
        if (fragments != null && viewPager != null) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).isLazyLoadSupported();
            }
            return super.isLazyLoadSupported();
        }
        return super.isLazyLoadSupported();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search) {
            // 搜索
            startActivity(new Intent(activity, SearchActivity.class));
        } else if (v.getId() == R.id.tv_sign) {
            // 签到
            if (signedIn) {
                // Does nothing once signed in, so a second request is not sent.
                return;
            }
            if (LoginManager.getInstance(getActivity()).isLoggedIn()) {
                // 执行签到
                requestSign();
            } else {
                // 打开登录页面
                LoginActivity.start(getActivity());
            }
        }
    }

    public void onEvent(ScrollEvent evt) {
        // Any ScrollEvent expands the app bar with animation.
        appBarLayout.setExpanded(true, true);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    public void onEvent(LoginOutEvent evt) {
        // Logout returns the button to its unsigned text and makes it visible again.
        signedIn = false;
        signButton.setText("签到");
        signButton.setVisibility(View.VISIBLE);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    public void onEvent(SignSuccessEvent evt) {
        if (evt.isSign) {
            signedIn = true;
            signButton.setText("已签到");
        } else {
            signedIn = false;
            signButton.setText("签到");
        }
        // The sign button is hidden once signed, and stays visible while sign-in is still needed.
        signButton.setVisibility(evt.isSign ? View.GONE : View.VISIBLE);
    }

    public com.mitezo.news.ui.adapter.SimpleFragmentPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

}
