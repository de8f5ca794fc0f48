package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.gyf.barlibrary.ImmersionBar;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.ui.adapter.DemandDetailAdapter;
import com.mitezo.news.ui.ijkplayer.IjkVideoView;
import com.mitezo.news.ui.ijkplayer.WithTitleCustomMediaController;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 点播详情页面，上半部分为播放器，下半部分为节目列表和底部评论栏
 */
public class DemandDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    IjkVideoView videoView;
    /**
     * Loading indicator over the player, hidden once the video is prepared or fails.
     */
    View loadingView2;
    /**
     * Back button over the player, hidden once the video is prepared.
     */
    ImageView fullscreenButton;
    View statusBarView;
    ViewGroup playerContainer;
    ListView listView;
    PageBottomBar bottomBar;

    /**
     * The player's control bar; its loading view shows until the first detail arrives.
     */
    WithTitleCustomMediaController videoFragment;

    DemandDetailAdapter adapter;

    DemandDetail detail;

    private String cid;
    private String albumId;
    /**
     * cid of the item to play first, from the full-screen page; null plays the current one.
     */
    private String selectId;

    // 1 为竖屏，0 为全屏
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    private int portraitHeight = 0;

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_demand_page);
        videoView = (IjkVideoView) findViewById(R.id.ijkplayer);
        loadingView2 = findViewById(R.id.loading_view);
        fullscreenButton = (ImageView) findViewById(R.id.btn_back);
        statusBarView = findViewById(R.id.video_layout);
        playerContainer = (ViewGroup) findViewById(R.id.player_container);
        listView = (ListView) findViewById(R.id.list);
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);

        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        if (!readArguments()) {
            finish();
            return;
        }
        initViews();
        EventBusHelper.register(this);
        loadDetail(true);
    }

    private boolean readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        cid = extras.getString("cid");
        albumId = extras.getString("album_id", "");
        selectId = extras.getString("select_id", null);
        return !TextUtils.isEmpty(cid);
    }

    private void initViews() {
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this)));
        setFullscreen(false);

        videoFragment = new WithTitleCustomMediaController(this);
        videoFragment.setFullListener(new OrientationClickListener(this));
        videoFragment.setFinishListener(new DemandFinishClickListener(this));
        videoView.setMediaController(videoFragment);
        videoView.setOnPreparedListener(new DemandPreparedListener(this));
        videoView.setOnErrorListener(new DemandErrorListener(this));

        fullscreenButton.setImageResource(R.drawable.ic_back);
        fullscreenButton.setOnClickListener(new DemandBackClickListener(this));

        adapter = new DemandDetailAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * @param full true loads the video list and the bottom bar, false only refreshes the comment
     *             count
     */
    private void loadDetail(boolean full) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.net_error);
            showErrorState();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("album_id", albumId);
        new DemandDetailRequest(this, Request.Method.POST, ApiEndpoints.demandGetUrl, "data", params, full).execute();
    }

    @Override
    public void onRetryClick() {
        loadDetail(true);
    }

    /**
     * Shows the programme list and plays the selected item: the one with selectId, else the one
     * marked playing, else the first.
     */
    final void bindVideoList() {
        if (detail.list == null || detail.list.isEmpty()) {
            play(detail);
            return;
        }
        adapter.setItems(detail.list);
        int position = 0;
        for (int i = 0; i < detail.list.size(); i++) {
            DemandDetail item = detail.list.get(i);
            if (selectId != null ? selectId.equals(item.cid) : item.playing) {
                position = i;
                break;
            }
        }
        adapter.setSelectedPosition(position);
        play(detail.list.get(position));
    }

    final void bindDetailBar() {
        bottomBar.bindDetail(detail);
    }

    private void play(DemandDetail item) {
        if (item == null || TextUtils.isEmpty(item.url)) {
            showEmptyState();
            return;
        }
        loadingView2.setVisibility(View.VISIBLE);
        videoView.setVideoPath(item.url);
        videoView.start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DemandDetail item = adapter.getItem(position);
        if (item == null) return;
        adapter.setSelectedPosition(position);
        play(item);
    }

    /**
     * Back in portrait releases the player and closes the page; in full screen it only turns back
     * to portrait.
     */
    void handleBack() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoView.stopPlayback();
            videoView.release(true);
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void computePortraitHeight() {
        if (portraitHeight != 0) return;
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        if (width > height) {
            int tmp = height;
            height = width;
            width = tmp;
        }
        portraitHeight = width * width / height;
    }

    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            orientation = 0;
            statusBarView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            orientation = Configuration.ORIENTATION_PORTRAIT;
            statusBarView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            computePortraitHeight();
            playerContainer.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, portraitHeight));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && videoView.isInPlaybackState()) {
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cid == null) return;
        EventBusHelper.unregister(this);
        videoView.stopPlayback();
        videoView.release(true);
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * 评论发送成功后刷新评论数
     */
    public void onEvent(SendCommentEvent event) {
        if (!resumed) return;
        if (event.code == SendCommentEvent.SEND_SUCCESS
                && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            loadDetail(false);
        }
    }

    public static void start(Context context, String cid, String albumId) {
        start(context, cid, albumId, null);
    }

    public static void start(Context context, String cid, String albumId, String selectId) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("album_id", albumId);
        intent.putExtra("select_id", selectId);
        context.startActivity(intent);
    }
}
