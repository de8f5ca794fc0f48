/*
 * Live channel screen with an IjkVideoView player above a RecyclerView program list. onCreate
 * checks the intent, sizes the player area, then sends one request for the stream detail and one
 * for the programs. playVideo starts the stream once liveDetail holds a URL. setFullscreen
 * switches between the two layouts on configuration changes and sets the orientation field, which
 * decides whether back closes the screen or only returns to portrait. Pause, resume and destroy
 * pause, restart and release the player.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.live.LiveDetail;
import com.mitezo.news.ui.adapter.ProgramListAdapter;
import com.mitezo.news.ui.ijkplayer.IjkVideoView;
import com.mitezo.news.ui.ijkplayer.LiveCustomMediaController;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;

import java.util.HashMap;

import com.badoo.mobile.util.WeakHandler;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播详情页面，上半部分为播放器，下半部分为列表
 */
public class LiveDetailActivity extends BaseActivity {

    ViewGroup rootContainer;

    IjkVideoView playerView;
    ViewGroup videoContainer;
    LiveCustomMediaController mediaController;
    ImageView fullscreenButton;
    View coverView;
    View titleBar3;

    RecyclerView relatedList;
    ProgramListAdapter adapter;

    private String channelId;
    private int category;
    // 1 为竖屏，0 为全屏
    protected int orientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean restorePlayer = false;

    private int portraitHeight = 0;

    LiveDetail liveDetail;

    /**
     * Computes the portrait height only once, with 0 meaning not yet computed: the short screen
     * side squared over the long side, plus the status bar height. Swapping the sides first gives
     * the same result in either orientation. Example: 1080 by 1920 gives 1080 * 1080 / 1920 = 607
     * after integer division, plus the status bar.
     */
    private void computePortraitHeight() {

        if (portraitHeight != 0) return;

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        if (screenWidth > screenHeight) {
            int temp = screenHeight;
            screenHeight = screenWidth;
            screenWidth = temp;
        }

        portraitHeight = screenWidth * screenWidth / screenHeight;
        portraitHeight += DensityUtil.getStatusBarHeight(this);
    }

    /**
     * Needs every view from onCreate already looked up. titleBar3 gets exactly the status bar
     * height, matching the translucent status bar requested in onCreate, and setFullscreen(false)
     * applies the portrait flags and orientation before any configuration change arrives.
     */
    private void initPlayerLayout() {
        final LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        titleBar3.setLayoutParams(lps);

        computePortraitHeight();

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight);
        videoContainer.setLayoutParams(params);

        setFullscreen(false);

        mediaController = new LiveCustomMediaController(this);
        mediaController.setFullListener(new LiveOrientationToggleListener(this));
        mediaController.setFinishListener(new LiveBackClickListener(this));

        playerView.setMediaController(mediaController);

        // The cover starts visible; onResume hides it only when the player is in a playback state,
        // and onPause shows it again.
        coverView.setVisibility(View.VISIBLE);

        playerView.setOnPreparedListener(new LiveDetailPreparedListener(this));
        playerView.setOnErrorListener(new LiveDetailErrorListener(this));

        fullscreenButton.setOnClickListener(new LiveDetailCloseListener(this));

        adapter = new ProgramListAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        relatedList.setLayoutManager(manager);
        relatedList.setAdapter(adapter);

    }

    /**
     * Accepts the launch only with extras and a non-empty chan_id; category defaults to 1. A false
     * result makes onCreate finish before any layout setup or request.
     */
    private boolean parseIntent() {
        final Bundle arguments = getIntent().getExtras();
        if (arguments == null) {
            return false;
        } else {
            channelId = arguments.getString("chan_id", "");
            if (TextUtils.isEmpty(channelId)) {
                return false;
            }
            category = arguments.getInt("category", 1);
            return true;
        }
    }

    /**
     * Runs once from onCreate; the empty and retry handlers repeat only the detail request, not
     * this one.
     */
    private void loadChannelInfo() {

        HashMap params = new HashMap();
        params.put("chan_id", channelId);

        new LiveProgramRequest(this, Request.Method.POST, ApiEndpoints.LIVE_PROGRAM_URL, "data", params).execute();
    }

    /**
     * Category 2 uses LIVE_DETAIL_URL; any other value, including the default 1, uses
     * LIVE_GET_URL.
     */
    private String getApiUrl() {
        return category == 2 ? ApiEndpoints.LIVE_DETAIL_URL : ApiEndpoints.LIVE_GET_URL;
    }

    private void loadLiveDetail() {

        // Without a network only a toast appears and the screen state is left unchanged.
        if (!NetworkUtils.isNetworkAvailable(this)) {

            showToastRes(R.string.toast_please_check_network);

        } else {

            showContentState();

            HashMap params = new HashMap();
            params.put("chan_id", "" + channelId);

            new LiveDetailRequest(this, Request.Method.POST, getApiUrl(), "data", params).execute();

        }
    }

    private WeakHandler delayHandler = new WeakHandler();

    /**
     * liveDetail must already be assigned; a null detail or URL shows the empty state, whose click
     * reloads the detail. After start, LiveDetailTitleRunnable is scheduled to run one second
     * later.
     */
    final void playVideo() {
        if (liveDetail != null && liveDetail.getUrl() != null) {
            playerView.setVideoPath(liveDetail.getUrl());
            playerView.start();
            delayHandler.postDelayed(new LiveDetailTitleRunnable(this), 1000L);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onEmptyClick() {
        loadLiveDetail();
    }

    @Override
    public void onRetryClick() {
        loadLiveDetail();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Landscape selects the fullscreen layout; portrait or any other value selects the portrait
     * layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final boolean fullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setFullscreen(fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 19 and up draws under a translucent status bar; API 23 and up also requests
        // full-screen layout and dark status bar icons.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        setContentView(R.layout.activity_liveplayer);

        playerView = (IjkVideoView) findViewById(R.id.player);
        coverView = findViewById(R.id.cover);
        rootContainer = (ViewGroup) findViewById(R.id.root_layout);

        relatedList = (RecyclerView) findViewById(R.id.list);

        titleBar3 = findViewById(R.id.bar3);

        videoContainer = (ViewGroup) findViewById(R.id.player_container);
        fullscreenButton = (ImageView) findViewById(R.id.btn_back);

        // The ijkplayer native libraries load before any player use; native_profileBegin is paired
        // with native_profileEnd in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        // Views are found before this check, so onDestroy can still reach playerView when a
        // rejected launch finishes.
        if (parseIntent()) {
            initPlayerLayout();
            loadLiveDetail();
            loadChannelInfo();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        playerView.stopPlayback();
        playerView.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.pause();
            coverView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null && playerView.isInPlaybackState()) {
            coverView.setVisibility(View.GONE);
            playerView.start();
        }
    }

    /**
     * In portrait, back stops and releases the player and closes the screen. Otherwise it only
     * forces portrait; the layout changes back once onConfigurationChanged reports the new
     * orientation and calls setFullscreen(false).
     */
    final void handleBack() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerView.stopPlayback();
            playerView.release(true);

            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * chan_id must be non-empty or parseIntent rejects the launch. REORDER_TO_FRONT brings an
     * existing instance forward instead of creating another, and NO_USER_ACTION keeps the caller
     * from receiving onUserLeaveHint.
     */
    public static void start(Context context, String channelId, int category) {

        Bundle bundle = new Bundle();
        bundle.putString("chan_id", channelId);
        bundle.putInt("category", category);

        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    /**
     * @param fullscreen 是否是全屏模式
     */
    private void setFullscreen(boolean fullscreen) {

        // Returns early if called before onCreate has looked up the views.
        if (videoContainer == null) return;

        // Fullscreen hides the spacer bar, sets orientation to 0 so handleBack only rotates, and
        // lets the container fill its parent.
        if (fullscreen) {

            titleBar3.setVisibility(View.GONE);
            orientation = 0;

            // One of FLAG_FULLSCREEN and FLAG_FORCE_NOT_FULLSCREEN is cleared before the other is
            // added, so the two are never set together; KEEP_SCREEN_ON is added in both branches.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);

            restorePlayer = false;

        } else {
            titleBar3.setVisibility(View.VISIBLE);
            orientation = Configuration.ORIENTATION_PORTRAIT;

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            if (portraitHeight == 0)
                computePortraitHeight();

            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight);
            videoContainer.setLayoutParams(params);

            if (playerView != null) {
                restorePlayer = true;
            }
        }
    }
}
