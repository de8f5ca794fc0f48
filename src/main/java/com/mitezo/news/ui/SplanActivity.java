/*
 * Runs the startup splash screen. It lays out fullscreen without a title bar and asks the server
 * for a splash ad; once an ad is shown, a countdown runnable leads on to MainActivity. The "first"
 * preference decides which fallback runnable becomes skipTask. With no network, skipTask is posted
 * after splashDuration instead of sending the request. goToMain and finish remove pending
 * runnables from taskScheduler so they do not fire after the screen closes.
 */
package com.mitezo.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.data.model.SplashAD;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.HashMap;

public class SplanActivity extends AppCompatActivity {
    WeakHandler taskScheduler = new WeakHandler();
    /**
     * Delay in milliseconds (3000 = 3 s) before skipTask runs when there is no network.
     */
    private final int splashDuration = 3000;

    SplashAD splashAd;
    private final int skipSeconds = 3;

    Runnable mainTask;
    Runnable skipTask;
    private Handler mHandler;

    /**
     * While true, onBackPressed does nothing.
     */
    boolean backBlocked = true;

    @BindView(R.id.jump_ad_txt)
    TextView mJumpADtxt;
    @BindView(R.id.splash_content)
    RelativeLayout mContent;
    @BindView(R.id.splash_image)
    ImageView mImageView;
    @BindView(R.id.adViewPager)
    ViewPager mPager;
    @BindView(R.id.adtxtLayout)
    LinearLayout mTextLayout;

    @BindView(R.id.jump_tv)
    TextView jumpTv;

    /**
     * The handler is made in the constructor, so it already exists when onCreate sends to it.
     */
    public SplanActivity() {
        mHandler = new SplashHandler(SplanActivity.this);
    }

    /**
     * Posts the countdown runnable at once and wires the skip text. Only showSplashAd calls this,
     * so the countdown starts only when an ad is shown.
     */
    private void setupSkipButton() {
        mainTask = new SplanCountdownRunnable(this);
        taskScheduler.post(mainTask);
        mJumpADtxt.setOnClickListener(new SplanSkipClickListener(this));
    }

    private void requestSplash() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // skipTask must already be assigned, which onCreate does before calling here.
            taskScheduler.postDelayed(skipTask, splashDuration);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        new SplashAdRequest(this, Request.Method.POST, ApiEndpoints.startupGetUrl, "data", params).execute();
    }

    /**
     * Removes the countdown and clears mainTask so it cannot fire again after MainActivity has
     * started.
     */
    final void goToMain() {
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        if (mainTask != null) {
            taskScheduler.removeCallbacks(mainTask);
            mainTask = null;
        }
        finish();
    }

    final void showSplashAd() {
        if (splashAd == null) {
            return;
        }
        // The jump text changes only for a non-empty url that lacks the fixed substring.
        if (!TextUtils.isEmpty(splashAd.url) && !splashAd.url.contains("dz01")) {
            jumpTv.setText("点击跳转至第三方页面");
        }
        // The jump link shows when there is a url or the type is above 0; for example, type 1 with
        // no url still shows it.
        if (!TextUtils.isEmpty(splashAd.url) || splashAd.type > 0) {
            jumpTv.setVisibility(View.VISIBLE);
        }
        setupSkipButton();
        mTextLayout.setVisibility(View.GONE);
        mImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(this, splashAd.image, mImageView);
        jumpTv.setOnClickListener(new SplanOpenClickListener(this));
    }


    @Override
    public void finish() {
        super.finish();
        if (skipTask != null) {
            taskScheduler.removeCallbacks(skipTask);
            taskScheduler.removeCallbacks(mainTask);
            skipTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (!backBlocked) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When launched onto an existing task with the brought-to-front flag, it closes at once so
        // the running task resumes without replaying the splash.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
        mHandler.sendEmptyMessageDelayed(1, 2000);
        Logger.logDebug("=============>" + PreferenceStore.getInstance().getBoolean("first", false));
        // Either branch assigns skipTask before requestSplash, which may post it.
        if (!PreferenceStore.getInstance().getBoolean("first", false)) {
            skipTask = new SplashRunnable(this);
            requestSplash();
        } else {
            skipTask = new SplashRetryRunnable(this);
            requestSplash();
        }
    }
}
