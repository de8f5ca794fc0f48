package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Introduction page of the account whose uid is passed in through newInstance (SubHomeActivity's
 * second tab). The text is the account profile's sign; the share sheet reads it through
 * getIntroduce.
 */
public class UserIntroFragment extends BaseFragment {

    private String uid;
    TextView introText;
    /**
     * 已加载的简介，未加载时为null
     */
    String introduce;

    public static UserIntroFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        UserIntroFragment fragment = new UserIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        uid = getArguments().getString("uid");
        return inflater.inflate(R.layout.fragment_user_intro, container, false);
    }

    @Override
    public void initViews() {
        introText = (TextView) contentView.findViewById(R.id.user_intro_text);
        if (introduce != null) {
            showIntroduce(introduce);
        }
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showError();
            return;
        }
        Map<String, String> params = new HashMap<>();
        LoginManager loginManager = LoginManager.getInstance(activity);
        if (loginManager.isLoggedIn()) {
            params.put("sessionid", loginManager.getUser().sessionid + "");
        }
        params.put("uid", uid);
        RequestSigner.addDeviceParams(params, false);
        new UserIntroRequest(this, Request.Method.POST, ApiEndpoints.userOthersUrl, "user", params).execute();
    }

    @Override
    public void onStatusRetry() {
        onLazyLoad();
    }

    void showIntroduce(String text) {
        introduce = text;
        if (introText == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            showEmpty();
        } else {
            showContent();
            introText.setText(text);
        }
    }

    /**
     * The introduction for sharing; empty until it has loaded.
     */
    public String getIntroduce() {
        return introduce == null ? "" : introduce;
    }
}
