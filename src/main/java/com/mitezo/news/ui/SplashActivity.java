/*
 * Splash screen that requests a splash ad on creation. Once showAd runs with splashAd set, it
 * swaps the splash layout for the ad image. Tapping the image opens the ad's url in a web view;
 * tapping the skip text starts HomeActivity and finishes. goToHome and finish pass adCallback and
 * timeoutTask to adManager.b and then null the fields, so later calls skip them.
 */
package com.mitezo.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.model.SplashAD;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.HashMap;

public class SplashActivity extends BaseActivity {
    private final int delayMillis = 3000;
    private final int countdownSeconds = 3;

    @Bind(R.id.splash_img_view)
    ImageView mImageView;
    @Bind(R.id.splash_layout)
    RelativeLayout mSplashLayout;
    @Bind(R.id.ad_label_txt)
    TextView mJumpADtxt;

    Runnable adCallback;
    Runnable timeoutTask;
    com.a.a.a.a_2 adManager;
    SplashAD splashAd;

    @Override
    protected boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldShowStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adManager = new com.a.a.a.a_2();
        // A relaunch onto an existing task, where this activity is not the root and the intent was
        // brought to front, finishes at once without a layout. adManager is assigned above, so it
        // exists on this path too.
        if (!isTaskRoot() && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(2130903077);
        ButterKnife.bind(this);

        timeoutTask = new AdTimeoutRunnable(this);
        requestSplashAd();
    }

    private void requestSplashAd() {
        HashMap<String, String> param = new HashMap<>();
        new SplashAdRequest(this, 1, ApiUrls.SPLASH_AD, "data", param).send();
    }


    /**
     * 展示开屏广告图片
     */
    final void showAd() {
        // Does nothing while splashAd is null; the listeners and click handlers are registered
        // only once an ad is present.
        if (splashAd != null) {
            registerAdListener();

            mSplashLayout.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);

            ImageLoader.load(this, splashAd.image, mImageView);

            mImageView.setOnClickListener(this::onAdClick);
        }
    }


    private void onAdClick(View v) {
        // Passes timeoutTask to adManager.b and then opens the ad url titled with the ad name; the
        // splash itself is not finished here.
        adManager.b(timeoutTask);
        CusWebViewActivity.open(this, splashAd.url, splashAd.name);
    }

    private void registerAdListener() {
        adCallback = new AdCallback(this);
        adManager.a(adCallback);
        mJumpADtxt.setOnClickListener(this::onSkipClick);
    }

    private void onSkipClick(View v) {
        goToHome();
    }

    final void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // This is the same callback that registerAdListener handed to adManager.a. Nulling it
        // makes a second goToHome skip the call.
        if (adCallback != null) {
            adManager.b(adCallback);
            adCallback = null;
        }
        finish();
    }

    @Override
    public void finish() {
        // Every finish goes through here, including the early exit in onCreate, where timeoutTask
        // is still null and is skipped.
        super.finish();
        if (timeoutTask != null) {
            adManager.b(timeoutTask);
            timeoutTask = null;
        }
    }
}
