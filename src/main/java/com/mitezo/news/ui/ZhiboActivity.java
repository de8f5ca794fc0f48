/*
 * Runs a live broadcast page. The id from the launching intent drives a detail request, and
 * showDetail then builds the live and comment tabs and starts the main player. The stream is the
 * live, replay or preview one, chosen by the detail's status. Only a live stream gets a danmaku
 * layer, fed by the user's own sent comments and by startCommentLoop. A secondary player over the
 * page pauses the main one; back then closes that overlay, leaves landscape, or releases the
 * player and finishes, in that order.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.event.OpenImagesPageEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.adapter.FragmentListPagerAdapter;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.fragment.CommentListFragment;
import com.mitezo.news.ui.fragment.ContentListFragment;
import com.mitezo.news.ui.ijkplayer.IjkVideoView;
import com.mitezo.news.ui.ijkplayer.LiveCustomMediaController;
import com.mitezo.news.ui.ijkplayer.WithTitleCustomMediaController;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.widget.HackyViewPager;
import com.mitezo.news.ui.widget.SlidingPageIndicator;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@SuppressWarnings("ALL")
public class ZhiboActivity extends BaseActivity {

    /**
     * Guards every pause and resume call, so player calls made before playback starts are skipped.
     */
    private boolean playerReady = false;

    /**
     * Shown by showDetail when the detail has an image, and hidden once a stream starts or
     * resumes.
     */
    ImageView coverImage;
    ViewGroup playerContainer;
    /**
     * Main player for the live, replay or preview stream; it is released when the user backs out
     * in portrait, and again in onDestroy.
     */
    IjkVideoView livePlayer;
    /**
     * Plays videos requested through playSecondaryVideo, inside overlayLayout.
     */
    IjkVideoView secondaryPlayer;
    /**
     * Visible only from playSecondaryVideo until the back press that closes the secondary video.
     */
    LinearLayout overlayLayout;
    /**
     * Shown in onPause over the paused main player, and hidden again when the player resumes or an
     * image page event restarts it.
     */
    View coverLayer;
    View coverSpacer;

    HackyViewPager viewPager;
    SlidingPageIndicator tabIndicator;

    CommentListFragment commentFragment;
    ContentListFragment liveFragment;

    PageBottomBar bottomBar;
    RelativeLayout scoreContainer;
    View statusBarSpacer;
    ImageView backButton;
    View sendButton;
    TextView lovesText;
    ViewGroup videoContainer;
    DanmakuView danmakuView;

    private DanmakuContext danmakuContext;
    LiveCustomMediaController liveMediaController;
    WithTitleCustomMediaController mediaController;
    WithTitleCustomMediaController reviewMediaController;
    private ClaimManager praiseManager;
    GetSuccessDialog successDialog;

    /**
     * Holds Long.MIN_VALUE after readLiveId when the extra was missing.
     */
    long liveId;
    ZhiboDetail zhiboDetail;
    /**
     * Page number sent by loadComments, starting at 1.
     */
    int commentPage = 1;
    /**
     * Read by startCommentLoop from commentIndex onward.
     */
    List<Comment> comments = new ArrayList<>();

    /**
     * Returns false when there are no extras or no "ext_zhibo_id" long. Long.MIN_VALUE marks a
     * missing id, so an id equal to it is also rejected and onCreate finishes.
     */
    private boolean readLiveId() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        liveId = extras.getLong("ext_zhibo_id", Long.MIN_VALUE);
        return Long.MIN_VALUE != liveId;
    }

    /**
     * Without network it only shows a toast and leaves the page as it is. Otherwise it asks
     * ZhiboRequest for page 1, with pcount 0, of this broadcast.
     */
    private void loadDetail() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.net_disconnect_msg);
            return;
        }
        showContentState();
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + liveId);
        params.put("page", "1");
        params.put("pcount", "0");

        new ZhiboRequest(this, Request.Method.POST, ApiEndpoints.broadcastNewInternetLiveUrl, "data", params).execute();
    }

    /**
     * Needs zhiboDetail to be set. The score panel shows only when the detail has a score, which
     * praise relies on.
     */
    final void refreshBottomBar() {
        if (zhiboDetail.score != null) {
            scoreContainer.setVisibility(View.VISIBLE);
        } else {
            scoreContainer.setVisibility(View.GONE);
        }
        bottomBar.bindDetail(zhiboDetail);
    }

    /**
     * Set by playSecondaryVideo and cleared by handleBack; it decides what the next back press
     * does.
     */
    boolean showingSecondary = false;

    /**
     * With no detail it shows the empty state. Otherwise each status with a non-empty URL follows
     * the same steps: pick the controller, show the container, set the path, hide the cover,
     * start, then set playerReady. A missing URL hides the player and its layers. A status outside
     * 1 to 3 starts nothing, so playerReady stays false.
     */
    final void showDetail() {
        if (zhiboDetail != null) {
            setupTabs();

            if (zhiboDetail.image != null && !TextUtils.isEmpty(zhiboDetail.image)) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this, zhiboDetail.image, coverImage);
            } else {
                coverImage.setVisibility(View.GONE);
            }

            lovesText.setText(String.valueOf(zhiboDetail.loves));

            // 2: live stream, 3: replay, 1: preview
            if (zhiboDetail.status == 2) {
                // Only the live branch uses the sticky live controller and prepares danmaku, and
                // it does so before start so comments can be added as soon as playback runs.
                if (!TextUtils.isEmpty(zhiboDetail.live)) {
                    livePlayer.setMediaController(liveMediaController);
                    liveMediaController.showSticky();
                    playerContainer.setVisibility(View.VISIBLE);
                    livePlayer.setVideoPath(zhiboDetail.live);
                    coverImage.setVisibility(View.GONE);
                    setupDanmaku();
                    livePlayer.start();
                    playerReady = true;
                } else {
                    overlayLayout.setVisibility(View.GONE);
                    livePlayer.setVisibility(View.GONE);
                    coverLayer.setVisibility(View.GONE);
                }
            } else if (zhiboDetail.status == 3) {
                if (!TextUtils.isEmpty(zhiboDetail.review)) {
                    livePlayer.setMediaController(reviewMediaController);
                    playerContainer.setVisibility(View.VISIBLE);
                    livePlayer.setVideoPath(zhiboDetail.review);
                    coverImage.setVisibility(View.GONE);
                    livePlayer.start();
                    playerReady = true;
                } else {
                    overlayLayout.setVisibility(View.GONE);
                    livePlayer.setVisibility(View.GONE);
                    coverLayer.setVisibility(View.GONE);
                }
            } else if (zhiboDetail.status == 1) {
                // The preview stream reuses the replay controller.
                if (TextUtils.isEmpty(zhiboDetail.preview)) {
                    livePlayer.setVisibility(View.GONE);
                    coverLayer.setVisibility(View.GONE);
                    overlayLayout.setVisibility(View.GONE);
                } else {
                    livePlayer.setMediaController(reviewMediaController);
                    playerContainer.setVisibility(View.VISIBLE);
                    livePlayer.setVideoPath(zhiboDetail.preview);
                    coverImage.setVisibility(View.GONE);
                    livePlayer.start();
                    playerReady = true;
                }
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Called only after the send button's login check. It posts the session id, broadcast id and
     * device id to the add-love endpoint through ZhiboLoveRequest.
     */
    private void sendComment() {
        if (!LoginManager.getInstance(this).isLoggedIn()) {
            LoginActivity.start(this);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        params.put("cid", String.valueOf(liveId));
        params.put("devid", DeviceUtil.getDeviceId());

        new ZhiboLoveRequest(this, Request.Method.POST, ApiEndpoints.broadcastAddLoveUrl, "", params).execute();
    }

    /**
     * Fetches the ClaimManager singleton on first use. The claim uses the detail id and its score
     * id, so it needs a non-null score; refreshBottomBar hides the score panel when there is none.
     */
    private void praise() {
        if (praiseManager == null) {
            praiseManager = ClaimManager.getInstance();
        }
        praiseManager.claim(
                zhiboDetail.id, zhiboDetail.score.id,
                new ZhiboScoreCallback(this));
    }

    /**
     * If a secondary video is showing, back closes it and resumes the main player. Otherwise
     * orientation decides. In portrait, back stops and releases the main player and finishes. In
     * landscape, back only requests portrait, so the first press rotates instead of leaving.
     */
    final void handleBack() {
        if (showingSecondary) {
            if (secondaryPlayer != null) {
                secondaryPlayer.pause();
            }
            overlayLayout.setVisibility(View.GONE);
            if (livePlayer != null) {
                livePlayer.start();
            }
            showingSecondary = false;
        } else {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                livePlayer.stopPlayback();
                livePlayer.release(true);
                finish();
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    // 1 while portrait, 0 while landscape
    protected int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean wasFullscreen = false;

    /**
     * Turns the new orientation into a landscape flag for onOrientationChange.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onOrientationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Kept across loops, so a restarted loop continues after the last comment shown instead of
     * repeating earlier ones.
     */
    private int commentIndex;
    /**
     * Checked before each comment, so clearing it, as onDestroy does, ends the loop after the
     * current sleep.
     */
    boolean commentLoopRunning;

    /**
     * Runs on its own thread and adds each stored comment as a plain danmaku, pausing between
     * them. It ends when the list runs out or the flag is cleared.
     */
    final void startCommentLoop() {
        new Thread(() -> {
            while (commentIndex < comments.size() && commentLoopRunning) {
                Comment comment = comments.get(commentIndex);
                if (comment != null) {
                    addDanmaku(comment.content, false);
                }
                // nextInt(1000) gives 0 to 999; adding 500 makes each pause 500 to 1499 ms.
                long next = new Random().nextInt(1000) + 500;
                try {
                    Thread.sleep(next);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                commentIndex++;
                Logger.logError("test", "=============>" + commentIndex);
            }
        }).start();
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    /**
     * Views are bound first, then the cover spacer is sized and the player libraries are loaded.
     * Only a valid id registers the event bus and creates the tab fragments, which setupListeners
     * and showDetail then use. A missing id finishes the page at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ky_activity_zhibo);

        bottomBar = (PageBottomBar) findViewById(R.id.live_page_bottom);
        scoreContainer = (RelativeLayout) findViewById(R.id.score_container);
        sendButton = findViewById(R.id.live_score_send);
        lovesText = (TextView) findViewById(R.id.live_score_text);
        statusBarSpacer = findViewById(R.id.spliter);
        videoContainer = (ViewGroup) findViewById(R.id.full_screen_media_controller_container);
        backButton = (ImageView) findViewById(R.id.live_btn_back);
        livePlayer = (IjkVideoView) findViewById(R.id.live_player);
        coverLayer = findViewById(R.id.cover_layer);
        coverImage = (ImageView) findViewById(R.id.live_cover_iamge);
        playerContainer = (ViewGroup) findViewById(R.id.live_player_content);
        viewPager = (HackyViewPager) findViewById(R.id.live_viewpager);
        tabIndicator = (SlidingPageIndicator) findViewById(R.id.live_tab_indicator);
        danmakuView = (DanmakuView) findViewById(R.id.interactive_view);
        secondaryPlayer = (IjkVideoView) findViewById(R.id.secondary_player);
        overlayLayout = (LinearLayout) findViewById(R.id.secondary_player_bg);
        coverSpacer = findViewById(R.id.destiny_over_cover);

        // Sets the spacer to half the screen height, for example 960 px on a 1920 px tall screen.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverSpacer.getLayoutParams();
        Point point = DeviceUtil.getScreenSize(this);
        params.height = point.y / 2;
        coverSpacer.setLayoutParams(params);
        // Loads the native player libraries with the default loader before any stream is started.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        if (readLiveId()) {
            EventBusHelper.register(this);
            commentFragment = CommentListFragment.newInstance(liveId);
            liveFragment = ContentListFragment.newInstance(liveId);
            setupListeners();
            if (zhiboDetail != null) {
                showDetail();
            } else {
                loadDetail();
            }
        } else {
            finish();
        }
    }

    /**
     * Unregisters events, releases both players, stops the comment loop and releases the danmaku
     * view. Nulling the view makes the null checks in the toggle and lifecycle code skip it
     * afterward.
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
        livePlayer.stopPlayback();
        livePlayer.release(true);
        secondaryPlayer.stopPlayback();
        secondaryPlayer.release(true);
        IjkMediaPlayer.native_profileEnd();
        commentLoopRunning = false;
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }

    }

    /**
     * Restarts the main player and hides the cover layers, but only if a stream was started and
     * the player can resume.
     */
    public void onEvent(OpenImagesPageEvent event) {
        Logger.logError("ZhiboActivity", "OpenImagesPageEvent!!");
        if (playerReady && livePlayer != null && livePlayer.isResumable()) {
            coverImage.setVisibility(View.GONE);
            coverLayer.setVisibility(View.GONE);
            livePlayer.start();
        }
    }

    /**
     * The user's comment sent on this page shows at once as a danmaku in the own-comment style
     * (only a live stream has danmaku).
     */
    public void onEvent(SendCommentEvent event) {
        // The danmakuContext check skips this when setupDanmaku never ran. Both the send event and
        // its HTTP result must report success.
        if (resumed && danmakuContext != null && event.code == SendCommentEvent.SEND_SUCCESS
                && event.result.code == HttpResult.CODE_SUCCESS) {
            addDanmaku(((CommentResult) event.result.data).content, true);
        }
    }

    /**
     * Touches the main player only once a stream has started, and covers it with coverLayer.
     * Danmaku is paused only if it was prepared.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Logger.logError("ZhiboActivity", "onPause!!");
        if (playerReady && livePlayer != null) {
            livePlayer.pause();
            coverLayer.setVisibility(View.VISIBLE);
        }

        if (danmakuView != null && danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    /**
     * Mirrors onPause: it restarts a resumable started stream with both covers hidden. Danmaku
     * resumes only when it is prepared and actually paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (playerReady && livePlayer != null && livePlayer.isResumable()) {
            coverLayer.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            livePlayer.start();
        }

        if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
    }

    /**
     * Needs setupSecondaryPlayer to have run, since it uses the controller built there. The main
     * player is paused first so only one video plays.
     */
    public void playSecondaryVideo(String url) {
        if (livePlayer != null) {
            livePlayer.pause();
        }
        showingSecondary = true;
        overlayLayout.setVisibility(View.VISIBLE);
        secondaryPlayer.setMediaController(mediaController);
        secondaryPlayer.setVideoPath(url);
        secondaryPlayer.start();
    }

    /**
     * Stores the id under the key readLiveId reads. FLAG_ACTIVITY_NEW_TASK lets a non-activity
     * context launch the page.
     */
    public static void start4(Context context, long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("ext_zhibo_id", id);
        Intent intent = new Intent(context, ZhiboActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Parser handed to danmakuView.prepare in setupDanmaku.
     */
    private BaseDanmakuParser danmakuCallback = new ZhiboPresenter(this);

    /**
     * Sizes the status bar spacer, then sets the video container to the portrait height from
     * computeVideoHeight. It also wires the replay and live controllers, the player listeners and
     * the buttons. The score and send buttons open LoginActivity when the user is not logged in.
     */
    private void setupListeners() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        statusBarSpacer.setLayoutParams(params);
        computeVideoHeight();
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
               ViewGroup.LayoutParams.MATCH_PARENT, videoHeight
        );
        videoContainer.setLayoutParams(videoParams);
        reviewMediaController = new WithTitleCustomMediaController(this);
        reviewMediaController.setFullListener(new ZhiboOrientationListener(this));
        reviewMediaController.setFinishListener(new ZhiboTapListener(this));
        reviewMediaController.setOnPlayPauseListener(new ZhiboMediaListener(this));

        liveMediaController = new LiveCustomMediaController(this);
        liveMediaController.setOnPlayPauseListener(new ZhiboControlListener(this));
        liveMediaController.setFullListener(new OrientationToggleListener(this));
        liveMediaController.setFinishListener(new ZhiboBackClickListener(this));
        // Shows or hides the danmaku layer and keeps the controller icon in step; the null check
        // covers the time after onDestroy.
        liveMediaController.setDanmuToggleListener((view) -> {
            if (danmakuView == null) {
                return;
            }
            if (danmakuView.isShown()) {
                danmakuView.hide();
                liveMediaController.setDanmuIcon(false);
            } else {
                danmakuView.show();
                liveMediaController.setDanmuIcon(true);
            }
        });


        // The cover layer stays over the player until a lifecycle or event callback hides it.
        coverLayer.setVisibility(View.VISIBLE);

        livePlayer.setOnPreparedListener(new LivePlayerPreparedListener(this));
        livePlayer.setOnErrorListener(new LivePlayerErrorListener(this));

        backButton.setOnClickListener(new CloseClickListener(this));

        setupSecondaryPlayer();

        overlayLayout.setOnClickListener(new NoOpClickListener(this));

        scoreContainer.setOnClickListener((v) -> {
            if (LoginManager.getInstance(this).isLoggedIn()) {
                praise();

            } else {
                LoginActivity.start(this);
            }
        });

        sendButton.setOnClickListener((v) -> {
            if (LoginManager.getInstance(this).isLoggedIn()) {
                sendComment();
            } else {
                LoginActivity.start(this);
            }
        });
    }

    /**
     * Builds the controller that playSecondaryVideo attaches, and hooks up the secondary player's
     * prepared and error listeners.
     */
    private void setupSecondaryPlayer() {
        mediaController = new WithTitleCustomMediaController(this);
        mediaController.setFullListener(new OrientationToggleListener(this));
        secondaryPlayer.setOnPreparedListener(new ZhiboPreparedListener(this));
        secondaryPlayer.setOnErrorListener(new ZhiboErrorListener(this));
    }

    /**
     * Tabs are ordered live content first, then comments, matching the titles list. The comment
     * fragment gets the detail's tourist setting and creator id before display. An offscreen limit
     * of 2 keeps both pages alive.
     */
    private void setupTabs() {
        List<BaseFragment> fragments = new ArrayList<>();
        commentFragment.setCommentTourist(zhiboDetail.comment_tourist);
        commentFragment.setCreateUid(zhiboDetail.create_uid);

        fragments.add(liveFragment);
        fragments.add(commentFragment);

        List<String> titles = new ArrayList<>();
        titles.add("直播");
        titles.add("评论");

        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.notifyDataSetChanged();

        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        tabIndicator.notifyDataSetChanged();
    }

    /**
     * Returns early while the video container is unbound. Landscape hides the spacer, sets
     * screenOrientation to 0, adds the fullscreen and keep-screen-on flags and lets the container
     * fill its parent. Portrait reverses these steps and sizes the container back to videoHeight.
     */
    private void onOrientationChange(boolean landscape) {
        if (videoContainer == null) {
            return;
        }
        if (landscape) {
            statusBarSpacer.setVisibility(View.GONE);
            screenOrientation = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoContainer.setLayoutParams(params);
            if (wasFullscreen) {
                if (livePlayer != null) {
                }
            }
            wasFullscreen = false;
        } else {
            statusBarSpacer.setVisibility(View.VISIBLE);
            screenOrientation = Configuration.ORIENTATION_PORTRAIT;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Recomputes the portrait height only if it was never set.
            if (videoHeight == 0) {
                computeVideoHeight();
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
            videoContainer.setLayoutParams(params);
            if (livePlayer != null) {
                wasFullscreen = true;
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    /**
     * Requests page commentPage with 20 comments per page; force is passed through to
     * ZhiboCommentListRequest.
     */
    public void loadComments(boolean force) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + liveId);
        params.put("page", "" + commentPage);
        params.put("pcount", "20");
        new ZhiboCommentListRequest(this, Request.Method.POST, ApiEndpoints.commentListUrl, "", params, force).execute();
    }

    /**
     * A value of 0 means not yet computed; computeVideoHeight sets it once.
     */
    private int videoHeight = 0;

    /**
     * Uses the shorter screen side as width and the longer as height, so the result is the same
     * whichever way the device is held.
     */
    private void computeVideoHeight() {
        if (videoHeight != 0) {
            return;
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();

        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
        // The math is integer. For example, on a 1080 x 1920 screen, 1080 * 1080 / 1920 = 607, and
        // then the status bar height is added.
        videoHeight = width * width / height;
        videoHeight += DensityUtil.getStatusBarHeight(this);
    }

    /**
     * Called only from the live branch of showDetail. It creates danmakuContext, which addDanmaku
     * and the SendCommentEvent handler depend on.
     */
    private void setupDanmaku() {
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new ZhiboCallback(this));
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Limits right-to-left scrolling danmaku to 5 lines and keeps them from overlapping.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        danmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair);

        danmakuView.prepare(danmakuCallback, danmakuContext);
    }

    /**
     * Needs setupDanmaku to have run. Each danmaku scrolls right to left in white 14 dp text.
     * Setting its time to the view's current time shows it at once, and the user's own comments
     * get a green border.
     */
    private void addDanmaku(String content, boolean dialogue) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = content;
        danmaku.padding = 5;
        danmaku.textSize = DensityUtil.dpToPx(14.0f);
        danmaku.textColor = -1;
        danmaku.setTime(danmakuView.getCurrentTime());
        if (dialogue) {
            danmaku.borderColor = 0xff00ff00;
        }
        danmakuView.addDanmaku(danmaku);
    }
}
