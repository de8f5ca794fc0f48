/*
 * Full-screen player for a URL passed as ext_url. It also receives the parameters of the screen
 * that launched it, as ext_launch_from values 1 to 3, so that leaving it can reopen that screen
 * through openSourcePage. The player lifecycle follows VideoPageActivity: native libraries are
 * loaded in onCreate, the player is paused behind the cover in onPause, restarted in onResume and
 * released in onDestroy.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.mitezo.news.R;
import com.mitezo.news.ui.ijkplayer.IjkVideoView;
import com.mitezo.news.ui.ijkplayer.WithTitleCustomMediaController;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频全屏参与界面
 */

public class VideoPageFullScreenActivity extends BaseActivity {

	/**
	 * Required; without it readArguments fails.
	 */
	String url; //播放地址，跳转的时候传入

	IjkVideoView videoView;
    View coverView;

	//视频来源和传入值，确保回退的时候重新切入界面
	/**
	 * 1;//来自视频界面
	 * 2;//来自直播详情
	 * 3;//来自点播详情
	 */

	int launchFrom=0;

	WithTitleCustomMediaController mediaController;

	/**
	 * 基础跳转参数，能够确保能够跳转到合理界面
	 */

	private long cid; //视频专用
	private String chanId;//直播专用
	private int category;//直播专用
	private String demandCid;//点播专用
	private String albumId;
	private String selectId;
	private long defaultCid=-1;

	/**
	 * 播放页面初始化处理函数
	 */

	private void initPlayer(){
		mediaController= new WithTitleCustomMediaController(this);
		mediaController.setFullListener(new VideoPageFullScreenCloseClickListener(this));
        videoView.setMediaController(mediaController);
        coverView.setVisibility(View.VISIBLE);
		this.videoView.setOnPreparedListener(new VideoPageFullScreenPreparedListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
	}

	/**
	 * 跳转到源视频来源的界面里面去
	 */

	final void openSourcePage(){
		// Any other launchFrom value, including the default 0, starts no page.
		if(launchFrom==1)
			VideoPageActivity.start(this, cid);
		else if(launchFrom==2)
			LiveDetailActivity.start(this, chanId, category);
		else if(launchFrom==3)
			DemandDetailActivity.start(this, demandCid, albumId, selectId);
	}

	/**
	 * 从启动参数中获取跳转所需的参数
	 * @return true表示确认能够完成正确转换
	 */

	private boolean readArguments(){
		Bundle bundle=getIntent().getExtras();
		if(bundle==null)
			return false;
		// The URL is read first, and an empty one ends parsing before any launch parameters are
		// read.
		this.url=bundle.getString("ext_url", null);
		if(TextUtils.isEmpty(url))
			return false;
		this.launchFrom=bundle.getInt("ext_launch_from", 0);
		if(this.launchFrom==1){
			// The "cid" key is read as a long for source 1, defaulting to Long.MIN_VALUE, but as a
			// string for source 3.
			cid=bundle.getLong("cid", Long.MIN_VALUE);
		}else if(this.launchFrom==2){
			chanId=bundle.getString("chan_id","");
			// The category defaults to 1 when it is absent.
			category=bundle.getInt("category", 1);
		}else if(this.launchFrom==3){
			demandCid=bundle.getString("cid", "");
			albumId=bundle.getString("album_id","");
			selectId=bundle.getString("select_id", null);
		}
		return true;
	}

	@Override
	public void onBackPressed(){
        // The base class handles Back first, and then the source page is started again.
        super.onBackPressed();
		openSourcePage();
	}

	@Override
	protected void onCreate(Bundle bundle) {
        // The window feature must be requested before setContentView adds the content, so this
        // call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
		setContentView(R.layout.activity_video_full_page);
        videoView = (IjkVideoView) findViewById(R.id.ijkplayer);
        coverView = findViewById(R.id.cover_view);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
		// The player is configured before the path is set, so its listeners are in place when
		// playback starts.
		if(readArguments()){
			initPlayer();
            videoView.setVideoPath(url);
            videoView.start();
		}else{
			openSourcePage();
			finish();
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
        videoView.stopPlayback();
        videoView.release(true);
		IjkMediaPlayer.native_profileEnd();
	}

	@Override
	protected void onPause() {
        super.onPause();
		if (videoView != null) {
			coverView.setVisibility(View.VISIBLE);
            videoView.pause();
		}
	}

	@Override
	protected void onResume() {
        super.onResume();
		// The cover is hidden again only when there is playback to resume.
		if(videoView!=null && videoView.isInPlaybackState()) {
			coverView.setVisibility(View.GONE);
            videoView.start();
		}
	}

}
