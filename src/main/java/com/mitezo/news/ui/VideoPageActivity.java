/*
 * Video detail screen. It reads a required cid from the intent, sets up an IjkVideoView player
 * above a RecyclerView of related content, and posts the cid through VideoPageRequest, which is
 * given this activity. bindDetail, playVideo and claimScore are not called inside this class; they
 * are reachable by the request and listener objects, each of which is built with this activity.
 * Screen mode follows orientation: onConfigurationChanged switches between a window of computed
 * height and a full-screen player, and screenMode decides whether Back leaves the page or rotates
 * it. EventBus events update follow state and reload the detail after a comment is sent.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.VideosDetail;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.VideosAdapter;
import com.mitezo.news.ui.ijkplayer.IjkVideoView;
import com.mitezo.news.ui.ijkplayer.WithTitleCustomMediaController;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频详情页面
 */
public class VideoPageActivity extends BaseActivity {

    /**
     * Fetched from ClaimManager.getInstance() on the first claimScore call and null until then.
     */
    private ClaimManager detailManager; //领分播报机制接口

	IjkVideoView videoView;
	View coverView;
	ViewGroup containerView;
	RecyclerView recyclerView;
	PageBottomBar bottomBar;

	/**
	 * Never changed in this class, so bindDetail always hands 0 to the bottom bar.
	 */
	private int commentType=0;

	/**
	 * Not assigned in this class. playVideo checks it for null, but bindDetail and claimScore read
	 * it directly, so they must run only after it has been filled.
	 */
	VideosDetail detail; //详情Model
	/**
	 * Holds -1 when the intent has no cid, and onCreate then finishes the activity.
	 */
	long videoId; //视频ID

    // 视频列表Adapter
	VideosAdapter adapter;

    View videoLayout;

    ViewGroup playerContainer;

    ImageView closeButton;

    RelativeLayout scoreLayout;

    //评论发送成功后置位
    boolean needRefresh;
    GetSuccessDialog successDialog;

    LoginManager userManager;

    WithTitleCustomMediaController mediaController;

    /**
	 * 当前页面的屏幕状态，1为窗口，0为全屏
	 */

	protected int screenMode = 1;

    /**
     * Set whenever window mode is entered with a non-null player, and cleared on every switch to
     * full screen.
     */
    private boolean wasPlaying=false; //切回窗口模式时置位，进入全屏时清除
    /**
     * 播放窗口高度，在初次拉取界面的时候需要确定大小
     */
    private int playerHeight=0; //全屏的时候需要修改屏幕大小，这个在第一次进来需要计算



    /**
     * Claims the score attached to the current detail, passing detail.id and detail.score.id.
     * detail.score must be non-null, which is the same condition under which bindDetail shows
     * scoreLayout.
     */
    final void claimScore(){
        if(detailManager==null)
            detailManager=ClaimManager.getInstance();
        detailManager.claim(detail.id, detail.score.id, new VideoPageScoreCallback(this));
    }


    final void handleBack(){
        // In window mode, Back stops and releases the player before finishing. In full screen it
        // only asks for portrait, and a configuration change delivered to onConfigurationChanged
        // then restores window mode through setFullScreen(false).
        if(screenMode==1){
            this.videoView.stopPlayback();
            this.videoView.release(true);
            finish();
        }
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 设置全屏或者窗口，同时更新界面内容
	 * @param screenMode true为全屏，false为窗口
	 */

	private void setFullScreen(boolean screenMode){
		// Until onCreate has found player_container, nothing about the mode or window flags
		// changes.
		if(playerContainer==null)
			return;
		if(screenMode){
            // videoLayout is the strip that initViews sizes to the status bar height; it is hidden
            // in full screen and shown again in window mode.
            videoLayout.setVisibility(View.GONE);
            this.screenMode=0;
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			// KEEP_SCREEN_ON is added in both modes, so the screen stays on for as long as this
			// page is open.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// -1 is MATCH_PARENT, so the player container fills both width and height.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1,-1);
            playerContainer.setLayoutParams(params);
			if(wasPlaying){
                IjkVideoView player=videoView;
            }
			wasPlaying=false;
		}else{
            videoLayout.setVisibility(View.VISIBLE);
			this.screenMode=1;
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// Normally already computed in initViews; this covers a switch to window mode that
			// happens before that.
			if(playerHeight==0)
				computePlayerHeight();
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1,playerHeight);
            playerContainer.setLayoutParams(params);
            if(videoView!=null){
                wasPlaying=true;
            }
		}
	}

	/**
	 * 计算播放窗口需要占用的PX高度，只计算一次
	 */

	private void computePlayerHeight(){
		if(playerHeight!=0)
			return;
		// The sides are swapped if needed so that width is the shorter one, which gives the same
		// result in either orientation.
		int width=getWindowManager().getDefaultDisplay().getWidth();
		int height=getWindowManager().getDefaultDisplay().getHeight();
		if(width>height){
			int tmp=height;
			height=width;
			width=tmp;
		}
		// The player keeps the screen's own aspect ratio across the short side: on 1080x1920, 1080
		// * 1080 / 1920 = 607 px, using integer division.
		playerHeight=width * width / height;
		// The status bar height is then added, for example 607 + 63 = 670 px on a 63 px status
		// bar.
		playerHeight+= DensityUtil.getStatusBarHeight(this);
	}

	/**
	 * 初始化播放页面
	 */

	private void initViews(){
		// The top strip is set to the status bar height before the player height is computed.
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(-1, DensityUtil.getStatusBarHeight(this));
        videoLayout.setLayoutParams(params);
		// The height is computed before the container is sized; setFullScreen(false) then applies
		// window mode, meaning screenMode 1 and non-full-screen flags.
		computePlayerHeight();
		params=new LinearLayout.LayoutParams(-1,playerHeight);
        playerContainer.setLayoutParams(params);
		//默认是窗口状态
		setFullScreen(false);
		mediaController = new WithTitleCustomMediaController(this);
		mediaController.setFullListener(new VideoOrientationToggleListener(this));
		mediaController.setFinishListener(new VideoPageBackListener(this));
		this.videoView.setMediaController(mediaController);
		// The cover stays visible here; onResume hides it only once the player reports a playback
		// state.
		coverView.setVisibility(View.VISIBLE);
		this.videoView.setOnPreparedListener(new VideoPagePreparedListener(this));
		videoView.setOnErrorListener(new VideoPageErrorListener(this));
		//初始化内容列表
		adapter=new VideosAdapter(this);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setListener(new VideoPageAdapterListener(this));

        closeButton.setOnClickListener(new VideoPageCloseClickListener(this));
        scoreLayout.setOnClickListener(new VideoPageScoreClickListener(this));
	}

    /**
     * 从发送过来的Intent中读取内容的cid，这个是必须的
     * @return true表示读取成功
     */

    private boolean readCidFromIntent(){
        // No extras, or a missing cid, both count as failure, so a real cid of -1 cannot be
        // opened.
        Bundle arguments=this.getIntent().getExtras();
        if(arguments==null)
            return false;
        // Reading the cid with -1 as the default marks it as missing when the extra is absent.
        videoId=arguments.getLong("cid", -1);
        return videoId!=-1;
    }

    final void loadData(){
        // Without a network only a toast is shown, and the current screen state is kept.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.common_err_network);
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The cid is sent as a decimal string, and the response is read from the "data" node.
        params.put("cid", videoId + "");
        VideoPageRequest request = new VideoPageRequest(this, Request.Method.POST, ApiEndpoints.videoGetUrl, "data", params);
        request.execute();
    }

    final void bindDetail(){
        // The score entry is shown only when the detail carries a score, which claimScore depends
        // on.
        if (detail.score != null)
            scoreLayout.setVisibility(View.VISIBLE);
        else
            scoreLayout.setVisibility(View.GONE);
        bottomBar.bindDetail(detail);
        bottomBar.setCommentType(commentType);
    }

    final void playVideo(){
        // A missing detail, extend or video path shows the empty state instead of starting
        // playback.
        if(detail==null || detail.extend==null || detail.extend.video==null){
            showEmptyState();
            return;
        }
        this.videoView.setVideoPath(detail.extend.video);
        this.videoView.start();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

	@Override
	public void onConfigurationChanged(Configuration config){
		super.onConfigurationChanged(config);
		// Landscape selects full screen; portrait or any other orientation selects window mode.
		boolean fullMode=config.orientation== Configuration.ORIENTATION_LANDSCAPE;
		setFullScreen(fullMode);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_video_page);
		videoView = (IjkVideoView) findViewById(R.id.ijkplayer);
		coverView = findViewById(R.id.cover_view);
		containerView = (ViewGroup) findViewById(R.id.container);
		recyclerView = (RecyclerView) findViewById(R.id.rv_videos);
		bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        scoreLayout = (RelativeLayout) findViewById(R.id.score_layout);
        videoLayout = findViewById(R.id.video_layout);
        playerContainer = (ViewGroup)findViewById(R.id.player_container);
        closeButton = (ImageView)findViewById(R.id.close);

		// Registration makes the two onEvent methods receive events; onDestroy unregisters.
		EventBusHelper.register(this);

		// Native player libraries are loaded before any playback; profileBegin is paired with
		// profileEnd in onDestroy.
		IjkMediaPlayer.loadLibrariesOnce(null);
		IjkMediaPlayer.native_profileBegin("libijkplayer.so");

		// initViews must run before loadData so that the adapter, player and listeners exist when
		// the response arrives; without a cid the screen closes at once.
		if (readCidFromIntent()) {
            initViews();
            showContentState();
            loadData();
		} else
			finish();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		EventBusHelper.unregister(this);
		videoView.stopPlayback();
		videoView.release(true);
		IjkMediaPlayer.native_profileEnd();
	}

	public void onEvent(AttentionUserEvent event){
		// In the ADD_SUCCESS branch the server code is checked as well; in other branches the
		// server message is shown when there is one, or a fixed fallback otherwise.
		if(event.code == AttentionUserEvent.ADD_SUCCESS) {
			if(ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
				// Follow state is marked in the adapter only when the event names a share id.
				if (!TextUtils.isEmpty(event.shareId))
                    adapter.markFollowed(event.shareId);
			}else{
				showToast("关注失败");
			}
		}else{
			if(event.result != null && !TextUtils.isEmpty(event.result.message))
				showToast(event.result.message);
			else
				showToast("关注失败");
		}
	}

	@Override
	protected void onPause() {
        super.onPause();
		// Pausing shows the cover over the frozen frame.
		if (videoView != null) {
			videoView.pause();
			coverView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
        super.onResume();
		// The player is restarted only if it already has a playback state, so nothing starts
		// before a path has been set.
		if(videoView!=null && videoView.isInPlaybackState()) {
			coverView.setVisibility(View.GONE);
            videoView.start();
		}
	}

	@Override
	public void onRetryClick() {
        loadData();
	}

	@Override
	public void onEmptyClick() {
        loadData();
	}

	@Override
	protected void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.init();
	}

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this page from a non-Activity Context.
     */
    public static void start(Context context, long cid){
        Bundle bundle=new Bundle();
        bundle.putLong("cid", cid);
        Intent intent=new Intent(context, VideoPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
	 * 评论发送成功后刷新数据
	 */

	public void onEvent(SendCommentEvent event) {
		// Only the resumed page reloads, so copies of this page in the background ignore the
		// event.
		if (!this.resumed)
			return;

		if (event.code == SendCommentEvent.SEND_SUCCESS) {
			if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
				//刷新数据
				needRefresh=true;
				loadData();
			}
		}
	}

}
