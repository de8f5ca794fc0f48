package com.mitezo.news.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.util.CryptoUtils;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.AwardEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PageSettingEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.NewPageSettingDialog;
import com.mitezo.news.ui.view.NewsSettingDialog;
import com.mitezo.news.ui.view.ObservableWebView;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.view.ShareDialog;
import com.gyf.barlibrary.ImmersionBar;

import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class NewsPageActivity extends BaseActivity {
    /**
     * Article id read from the "key_news_cid" extra; sent as "cid" by loadData and used as the
     * parent id when replying to a comment.
     */
    long newsCid;
    /**
     * Page URL from the "key_news_url" extra; parseIntentArgs appends the font parameter, and an
     * empty value makes onCreate finish the activity.
     */
    private String newsUrl;
    /**
     * Article details; the link handlers check this for null before opening lists, comments or
     * images.
     */
    NewsDetail newsDetail;
    boolean loading;
    /**
     * True only between onPageFinished and the next onPageStarted; hideLoading2 and changeFontSize
     * do nothing while it is false.
     */
    private boolean pageFinished;
    private ShareManager shareHelper;
    private NewPageSettingDialog pageSettingDialog;
    LoginManager userManager;
    private ClaimManager scoreManager;
    AwardDialog awardDialog;
    GetSuccessDialog getSuccessDialog;
    private NewsSettingDialog newsSettingDialog;
    /**
     * Font level kept in the range 0 to 3 and mirrored in the "page_setting_font" preference; the
     * page receives this value plus one.
     */
    private int fontSize;
    /**
     * Set when the page sends the hiddenCommentButton link; while it is true and the WebView has
     * history, the back key navigates inside the WebView instead of finishing.
     */
    boolean commentButtonHidden;
    double scrollX;
    double scrollY;
    RelativeLayout scoreLayout;
    RelativeLayout webContainer;
    ObservableWebView webView;
    ImageView backButton;
    ImageView moreButton;
    TextView titleText;
    ImageView closeButton;
    ImageView settingButton;
    ShareDialog shareDialog;
    View loadingView3;
    View statusBarSpacer;
    ImageView iconView;
    PageBottomBar bottomBar;
    LinearLayout contentLayout;
    TextView nicknameText;
    ImageView avatarImage;
    ImageView collectButton;
    /**
     * Shared by every loadPage call and never cleared, so login headers added on one call remain
     * in the map for later calls.
     */
    private HashMap<String, String> requestHeaders = new HashMap<>();
    /**
     * Read from the "key_comment_type" extra, defaulting to 0, and handed to the bottom bar.
     */
    private int commentType = 0;
    private boolean showTitle = true;

    /**
     * Sends the article id to the detail endpoint; with no network it only shows a toast and
     * leaves the overlay as it was.
     */
    private void loadData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.load_error);
            return;
        }
        // The overlay shown here is hidden again only by hideLoading2 or by a page error.
        this.loadingView3.setVisibility(View.VISIBLE);
        this.loading = false;
        Map params = new HashMap<>();
        params.put("cid", "" + this.newsCid);
        new NewsDetailRequest(this, Request.Method.POST, ApiEndpoints.newsGetUrl, "data", params).execute();
    }

    /**
     * Shows the score area only when the detail has a score object. The favourite icon is set to
     * red whatever is_faved holds; updateUserInfo is the method that chooses the icon from
     * is_faved.
     */
    final void updateBottomBar() {
        if (this.newsDetail.score != null) {
            this.scoreLayout.setVisibility(View.VISIBLE);
        } else {
            this.scoreLayout.setVisibility(View.GONE);
        }
        this.collectButton.setImageResource(R.drawable.icon_red_collect);
        this.bottomBar.bindDetail(this.newsDetail);
        this.bottomBar.setCommentType(this.commentType);
    }

    /**
     * Picks the favourite icon from is_faved, where 1 means favourited and any other value means
     * not, then fills in the author's nickname and round avatar; newsDetail.user must be non-null.
     */
    final void updateUserInfo() {
        if (this.newsDetail.is_faved == 1) {
            this.collectButton.setImageResource(R.drawable.icon_red_collect);
        } else {
            this.collectButton.setImageResource(R.drawable.icon_not_red_collect);
        }
        this.nicknameText.setText(this.newsDetail.user.nickname);
        ImageLoader.loadCircle(this, this.newsDetail.user.image, this.avatarImage);
    }

    /**
     * Starts the page load in onCreate before loadData sends the detail request.
     */
    private void initData() {
        loadPage(this.newsUrl);
    }

    private void onLove() {
    }

    private void onNotLove() {
    }

    final void addScore() {
        if (this.newsDetail == null) {
            return;
        }
        if (this.scoreManager == null) {
            this.scoreManager = ClaimManager.getInstance();
        }
        this.scoreManager.claim(this.newsDetail.id, this.newsDetail.score.id, new NewsScoreListener(this));
    }

    /**
     * Both loadData and onPageStarted show the overlay, so a call made before the page finishes
     * leaves it visible until onPageFinished calls this again.
     */
    final void hideLoading2() {
        if (this.pageFinished) {
            this.loadingView3.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        this.closeButton.setOnClickListener(new NewsPageActionListener(this));
        this.settingButton.setOnClickListener(new NewsPageActionClickListener(this));
        this.backButton.setOnClickListener(new NewsPageBackClickListener(this));
        this.moreButton.setOnClickListener(new NewsBackClickListener(this));
        this.scoreLayout.setOnClickListener(new NewsLoginClickListener(this));
        // Toggles the favourite. is_faved == 1 removes it and anything else adds it. The button
        // stays disabled until the matching AddCollectEvent or DelCollectEvent enables it again. A
        // logged-out user is sent to login, and taps before the detail arrives are ignored.
        this.collectButton.setOnClickListener(view -> {
            if (NewsPageActivity.this.newsDetail != null) {
                if (LoginManager.getInstance(NewsPageActivity.this).isLoggedIn()) {
                    if (NewsPageActivity.this.newsDetail.is_faved == 1) {
                        CollectManager.getInstance().removeCollect(NewsPageActivity.this, NewsPageActivity.this.newsDetail.id);
                    } else {
                        CollectManager.getInstance().addCollect(NewsPageActivity.this, NewsPageActivity.this.newsDetail.id);
                    }
                    NewsPageActivity.this.collectButton.setEnabled(false);
                    return;
                }
                LoginActivity.start(NewsPageActivity.this);
            }
        });
        this.webView.setOnScrollChangedCallback(new NewsScrollListener(this));
    }

    /**
     * Sizes the spacer to the status bar height at full width (-1 is MATCH_PARENT), then
     * configures the WebView before attaching the listeners.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void initView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtil.getStatusBarHeight(this));
        this.statusBarSpacer.setLayoutParams(params);
        initWebView();
        bindListeners();
    }

    /**
     * Syncs the login cookie for the page URL before any load and enables JavaScript and DOM
     * storage. It registers the "app" bridge, routes downloads to external apps and installs the
     * link-handling client and title client.
     */
    private void initWebView() {
        LoginManager.getInstance(this).syncCookie(this.newsUrl);
        WebSettings webSettings = this.webView.getSettings();
        // Mixed-content mode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);
        this.webView.setWebViewClient(new PageWebViewClient());
        this.webView.setWebChromeClient(new TitleChromeClient());
        this.webView.addJavascriptInterface(new ShareJsBridge(), "app");
        this.webView.setDownloadListener(new DownloadHandler());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCachePath(FileUtil.getDirPath(32));
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        this.webView.setOnTouchListener(new PinchZoomTouchListener(this));
    }

    /**
     * Returns false when the URL extra is missing or empty, and onCreate then finishes. A missing
     * font preference counts as level 3, so the URL gets font=4 appended.
     */
    private boolean parseIntentArgs() {
        Bundle extras;
        Intent intent = getIntent();
        if (!(intent == null || (extras = intent.getExtras()) == null)) {
            this.newsCid = extras.getLong("key_news_cid");
            this.newsUrl = extras.getString("key_news_url");
            this.commentType = extras.getInt("key_comment_type");
            this.showTitle = extras.getBoolean("key_is_show_title");
        }
        if (TextUtils.isEmpty(this.newsUrl)) {
            showToastRes(R.string.params_error);
            return false;
        }
        this.fontSize = PreferenceStore.getInstance().getInt("page_setting_font", 3);
        this.newsUrl = CryptoUtils.appendParam(this.newsUrl, "font", "" + (this.fontSize + 1));
        Logger.logError("url:" + this.newsUrl);
        return true;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    /**
     * Goes back in WebView history only while the comment button is hidden, and clears the flag.
     * For example, after the page hides the button and a link is followed, the first back returns
     * to the previous page and the next back finishes, even if more history exists.
     */
    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack() && this.commentButtonHidden) {
            this.webView.goBack();
            this.commentButtonHidden = false;
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each view is looked up before parseIntentArgs, so onDestroy can use webContainer and
        // webView even when the activity finishes early.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_new);
        this.webContainer = (RelativeLayout) findViewById(R.id.webContainer);
        this.webView = (ObservableWebView) findViewById(R.id.webView);
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.titleText = (TextView) findViewById(R.id.titleText);
        this.closeButton = (ImageView) findViewById(R.id.closeButton);
        this.loadingView3 = findViewById(R.id.loadingContainer);
        this.iconView = (ImageView) findViewById(R.id.iconView);
        this.bottomBar = (PageBottomBar) findViewById(R.id.bottomBar);
        this.collectButton = (ImageView) findViewById(R.id.collectButton);
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        this.avatarImage = (ImageView) findViewById(R.id.avatarImage);
        this.nicknameText = (TextView) findViewById(R.id.nicknameText);
        this.scoreLayout = (RelativeLayout) findViewById(R.id.scoreLayout);
        this.moreButton = (ImageView) findViewById(R.id.moreButton);
        this.settingButton = (ImageView) findViewById(R.id.settingButton);
        this.statusBarSpacer = findViewById(R.id.statusBarSpacer);
        // The bus is registered only after the view, page load and detail request are set up. When
        // the arguments are invalid the activity finishes without registering.
        if (parseIntentArgs()) {
            this.userManager = LoginManager.getInstance(this);
            initView();
            initData();
            loadData();
            EventBusHelper.register(this);
            return;
        }
        finish();
    }

    @Override
    protected void initImmersionBar() {
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.init();
    }

    @Override
    protected void onDestroy() {
        // Detaches the WebView from its container before destroying it, then unregisters the bus
        // handlers added in onCreate.
        this.webContainer.removeView(this.webView);
        this.webView.removeAllViews();
        this.webView.destroy();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the 0-based level and passes level plus one to the page's font function; for example
     * event.font 1 runs font('2').
     */
    public void onEvent(PageSettingEvent event) {
        int fontSize2 = event.font + 1;
        PreferenceStore.getInstance().putInt("page_setting_font", event.font);
        this.webView.loadUrl("javascript:font('" + fontSize2 + "')");
    }

    /**
     * Key code 4 is the back key. The same history rule as onBackPressed applies, and returning
     * true consumes the key so onBackPressed is not reached from here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.webView.canGoBack() && this.commentButtonHidden) {
            this.webView.goBack();
            this.commentButtonHidden = false;
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // WebView.pauseTimers pauses JavaScript timers for every WebView in the process, and
        // onResume restarts them in the reverse order.
        this.webView.pauseTimers();
        this.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
        this.webView.resumeTimers();
    }

    /**
     * The dialog is created once, but the report target is bound again on every show so it follows
     * the current newsDetail.id.
     */
    public void showNewsSettingDialog() {
        if (this.newsSettingDialog == null) {
            this.newsSettingDialog = NewsSettingDialog.create(this);
        }
        this.newsSettingDialog.setReportTarget(this.newsDetail.id, new NewsSettingClickListener(this));
        this.newsSettingDialog.show();
    }

    public void showPageSettingDialog() {
        if (this.pageSettingDialog == null) {
            this.pageSettingDialog = NewPageSettingDialog.create(this);
        }
        this.pageSettingDialog.show();
    }

    /**
     * The devID and version headers go with every load. Session, uid, telephone and nickname are
     * added only when the user is logged in and the URL is on the API host.
     */
    void loadPage(String url) {
        this.requestHeaders.put("devID", "" + DeviceUtil.getDeviceId());
        this.requestHeaders.put("version", "" + DeviceUtil.getVersionName());
        LoginManager userManager2 = LoginManager.getInstance(this);
        if (userManager2.isLoggedIn() && ApiEndpoints.isApiHostUrl(url)) {
            this.requestHeaders.put("sessionid", userManager2.getUser().sessionid);
            this.requestHeaders.put("uid", userManager2.getUser().id);
            this.requestHeaders.put("telephone", "" + userManager2.getUser().phone);
            this.requestHeaders.put("nickname", "" + userManager2.getUser().nickname);
            Logger.logError("phoneNum", "" + userManager2.getUser().phone);
        }
        this.webView.loadUrl(url, this.requestHeaders);
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW. If startActivity throws, for example
     * because no app can handle the URL, it shows a toast and returns false.
     */
    private boolean openExternalUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showToastRes(R.string.open_url_error);
            return false;
        }
    }

    public void onEvent(AwardEvent event) {
        if (event.code == AwardEvent.ADD_SUCCESS && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            this.webView.reload();
            this.newsDetail.is_reward = 1;
        }
    }

    /**
     * Acts only while the activity is resumed. It sends the detail request again and reloads the
     * page so the new comment appears.
     */
    public void onEvent(SendCommentEvent event) {
        if (this.resumed) {
            if (event.code == SendCommentEvent.SEND_SUCCESS && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                loadData();
                this.webView.reload();
            }
        }
    }

    /**
     * The shorter overloads fill in comment type 0 and showTitle true, then delegate to the full
     * version.
     */
    public static void start(Context context, long cid, String url, String title) {
        start(context, cid, url, title, 0);
    }

    public static void start(Context context, long cid, String url, String title, int commentType2) {
        start(context, cid, url, title, commentType2, true);
    }

    public static void start(Context context, long cid, String url, String title, boolean isShowTitle) {
        start(context, cid, url, title, 0, isShowTitle);
    }

    public static void start(Context context, long cid, String url, String title, int commentType2, boolean isShowTitle) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_news_cid", cid);
        bundle.putString("key_news_url", url);
        bundle.putString("key_news_title", title);
        bundle.putInt("key_comment_type", commentType2);
        bundle.putBoolean("key_is_show_title", isShowTitle);
        Intent intent = new Intent(context, NewsPageActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The button is enabled again before anything else so a later tap works whatever the outcome.
     * A success code with a non-SUCCESS result changes nothing and shows no toast, and any other
     * code shows the failure toast.
     */
    public void onEvent(AddCollectEvent event) {
        this.collectButton.setEnabled(true);
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                this.newsDetail.is_faved = 1;
                this.collectButton.setImageResource(R.drawable.icon_red_collect);
                Toast.makeText(this, R.string.add_collect_success, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        Toast.makeText(this, R.string.add_collect_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Works the same way as the add handler, but sets is_faved to 0 and shows the not-favourited
     * icon on success.
     */
    public void onEvent(DelCollectEvent event) {
        this.collectButton.setEnabled(true);
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                this.newsDetail.is_faved = 0;
                this.collectButton.setImageResource(R.drawable.icon_not_red_collect);
                Toast.makeText(this, R.string.del_collect_success, Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        Toast.makeText(this, R.string.del_collect_failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing until the detail has loaded. The ShareManager and its content provider are
     * created on the first share and reused for later channels.
     */
    private void shareTo(ShareChannel channel) {
        if (this.newsDetail != null) {
            if (this.shareHelper == null) {
                this.shareHelper = new ShareManager(this);
                this.shareHelper.setContentProvider(new NewsShareContentProvider(this));
            }
            this.shareHelper.share(channel);
        }
    }

    /**
     * Works only after the page has finished loading. It reads the stored level again and stops at
     * the ends of the range: with the stored level at 2, an increase saves 3 and runs font('4'),
     * and a second increase returns without change.
     */
    public void changeFontSize(boolean increase) {
        if (this.pageFinished) {
            this.fontSize = PreferenceStore.getInstance().getInt("page_setting_font", 3);
            if (increase) {
                if (this.fontSize == 3) {
                    return;
                }
                this.fontSize++;
            } else if (this.fontSize == 0) {
                return;
            } else {
                this.fontSize--;
            }
            PreferenceStore.getInstance().putInt("page_setting_font", this.fontSize);
            this.webView.loadUrl("javascript:font('" + (this.fontSize + 1) + "')");
        }
    }

    /**
     * Every download is handed to an external app through openExternalUrl; the MIME type, size and
     * other arguments are ignored.
     */
    private class DownloadHandler implements DownloadListener {
        private DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
            NewsPageActivity.this.openExternalUrl(url);
        }
    }

    /**
     * The listener is set only on the first call, while shareDialog is still null; later calls
     * keep the first call's title, content and links.
     */
    void showShareDialog(String title, String imageUrl, String content, String linkUrl) {
        if (this.shareDialog == null) {
            this.shareDialog = ShareDialog.create(this);
            Logger.logError("showShareDialog:" + title + "," + content + "," + imageUrl + "," + linkUrl);
            // When one of title and content is blank, the other one is used for both
            if ((!" ".equalsIgnoreCase(content) && !TextUtils.isEmpty(content)) || TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(content) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
                    title = content;
                }
            } else {
                content = title;
            }
            this.shareDialog.setOnPlatformClickListener(new NewsPlatformClickListener(this, content, linkUrl, title, imageUrl));
        }
    }

    class PageWebViewClient extends WebViewClient {
        final NewsPageActivity activity = NewsPageActivity.this;

        private PageWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Marks the page finished before hideLoading2 runs, because hideLoading2 only hides
            // the overlay when this flag is set.
            NewsPageActivity.this.pageFinished = true;
            NewsPageActivity.this.hideLoading2();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each navigation, including links followed inside the page, shows the overlay and
            // clears the finished flag.
            NewsPageActivity.this.loadingView3.setVisibility(View.VISIBLE);
            NewsPageActivity.this.pageFinished = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.logError("errorCode:" + errorCode + ",description:" + description);
            // The overlay is hidden directly here because onPageFinished may not have marked the
            // page finished.
            NewsPageActivity.this.loadingView3.setVisibility(View.GONE);
            NewsPageActivity.this.showToastRes(R.string.load_error);
        }

        /**
         * URLs without the xmnews scheme go to the default handling. Every xmnews URL returns
         * true, so the WebView never loads it, even when no branch matches.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String path;
            Logger.logError("url:" + url);
            if (url.startsWith("xmnews://")) {
                Uri uri = Uri.parse(url);
                int index = url.indexOf(63);
                if (index > -1) {
                    path = url.substring("xmnews://".length(), index);
                } else {
                    path = url.substring("xmnews://".length());
                }
                if (url.startsWith("xmnews://hiddenCommentButton")) {
                    NewsPageActivity.this.bottomBar.setVisibility(View.GONE);
                    // This flag makes the back key go through WebView history; see onBackPressed.
                    NewsPageActivity.this.commentButtonHidden = true;
                    return true;
                }
                if (url.startsWith("xmnews://showCommentButton")) {
                    NewsPageActivity.this.bottomBar.setVisibility(View.VISIBLE);
                    return true;
                }
                if (url.startsWith("xmnews://news/")) {
                    String[] items = path.split("/");
                    NewsPageActivity.start(NewsPageActivity.this, Long.valueOf(items[1]).longValue(), URLDecoder.decode(url.substring(url.indexOf(61) + 1)), "");
                    return true;
                }
                // Commands not handled in this block fall through to the checks below
                if (!url.startsWith("xmnews://strategy/") && !url.startsWith("xmnews://image/") && !url.startsWith("xmnews://video/")) {
                    // Links for strategy, image and video skip this whole block, and browser and
                    // shop links skip part of it. None of them match the checks after the block,
                    // so they reach the final return true and are dropped.
                    if (url.startsWith("xmnews://comments/")) {
                        if (NewsPageActivity.this.newsDetail == null) {
                            return true;
                        }
                        String[] items3 = path.split("/");
                        // Opens comments for the id in the second path segment and passes the
                        // article author's id.
                        CommentListActivity.start(NewsPageActivity.this, Long.valueOf(items3[1]).longValue(), 0, String.valueOf(NewsPageActivity.this.newsDetail.user.id), 0);
                        return true;
                    }
                    if (!url.startsWith("xmnews://browser?url=")) {
                        if (url.startsWith("xmnews://share/sina")) {
                            NewsPageActivity.this.shareTo(ShareChannel.WEIBO);
                            return true;
                        }
                        if (url.startsWith("xmnews://share/wxfriend")) {
                            NewsPageActivity.this.shareTo(ShareChannel.WECHAT_TIMELINE);
                            return true;
                        }
                        if (url.startsWith("xmnews://share/weixin")) {
                            NewsPageActivity.this.shareTo(ShareChannel.WECHAT);
                            return true;
                        }
                        if (url.startsWith("xmnews://share/qq")) {
                            NewsPageActivity.this.shareTo(ShareChannel.QQ);
                            return true;
                        }
                        if (url.startsWith("xmnews://phone/")) {
                            Uri uri2 = Uri.parse("tel:" + path.split("/")[1]);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri2);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            try {
                                NewsPageActivity.this.startActivity(intent);
                            } catch (Exception e) {
                                NewsPageActivity.this.showToastRes(R.string.not_support_dial);
                            }
                            return true;
                        }
                        if (url.startsWith("xmnews://map/")) {
                            String[] items5 = path.split("/");
                            // Needs the segments map/lat/lon/name/address; name and address are
                            // URL-decoded before the map screen opens.
                            if (items5.length >= 5) {
                                Position position = new Position();
                                position.setLat(Double.valueOf(items5[1]));
                                position.setLon(Double.valueOf(items5[2]));
                                position.setName(URLDecoder.decode(items5[3]));
                                position.setAddress(URLDecoder.decode(items5[4]));
                                MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(NewsPageActivity.this, 0);
                                builder.setPosition(position);
                                builder.start();
                            } else {
                                NewsPageActivity.this.showToastRes(R.string.appoint_location_failed);
                            }
                            return true;
                        }
                        if (url.startsWith("xmnews://love/")) {
                            NewsPageActivity.this.onLove();
                            return true;
                        }
                        if (url.startsWith("xmnews://notLove/")) {
                            NewsPageActivity.this.onNotLove();
                            return true;
                        }
                        if (!url.startsWith("xmnews://shop/")) {
                            // This is an exact match, so a query or trailing path does not trigger
                            // the score claim. userManager is fetched here if it is still null.
                            if (url.equals("xmnews://addScore")) {
                                if (NewsPageActivity.this.userManager == null) {
                                    NewsPageActivity activity = NewsPageActivity.this;
                                    activity.userManager = LoginManager.getInstance(activity);
                                }
                                if (NewsPageActivity.this.userManager.isLoggedIn()) {
                                    NewsPageActivity.this.addScore();
                                } else {
                                    LoginActivity.start(NewsPageActivity.this);
                                }
                                return true;
                            }
                            if (url.startsWith("xmnews://content_image")) {
                                if (NewsPageActivity.this.newsDetail == null) {
                                    return true;
                                }
                                String[] items6 = path.split("/");
                                if (items6.length >= 2) {
                                    ArrayList<String> images = new ArrayList<>();
                                    images.addAll(NewsPageActivity.this.newsDetail.imgs);
                                    BigImageViewActivity.launch(NewsPageActivity.this, images, Integer.valueOf(items6[1]).intValue(), true);
                                } else {
                                    ArrayList<String> images2 = new ArrayList<>();
                                    images2.addAll(NewsPageActivity.this.newsDetail.imgs);
                                    BigImageViewActivity.launch(NewsPageActivity.this, images2, 0, true);
                                }
                                return true;
                            }
                            if (url.startsWith("xmnews://user/index")) {
                                String[] temp = url.split("/");
                                PersonalHomePageActivity.start(NewsPageActivity.this, 2, temp[temp.length - 1]);
                                return true;
                            }
                        }
                    }
                }
                // An exact match that opens the score list for this article with a fixed label.
                if (url.equals("xmnews://addScoreList")) {
                    if (NewsPageActivity.this.newsDetail == null) {
                        return true;
                    }
                    ScoreListActivity.start(NewsPageActivity.this, NewsPageActivity.this.newsDetail.id, "已拾取", 0);
                    return true;
                }
                if (url.startsWith("xmnews://recommend")) {
                    String[] items2 = path.split("/");
                    if (items2.length >= 3) {
                        if (Integer.valueOf(items2[2]).intValue() == 1) {
                            CardNavigator.openTarget(Integer.valueOf(items2[2]).intValue(), NewsPageActivity.this, Integer.valueOf(items2[1]).intValue(), ApiEndpoints.getApiHost() + "/web/news/content/" + items2[1] + "/1", "文章详情", "");
                        } else {
                            CardNavigator.openTarget(Integer.valueOf(items2[2]).intValue(), NewsPageActivity.this, Integer.valueOf(items2[1]).intValue(), "", "", "");
                        }
                        NewsPageActivity.this.finish();
                    }
                    return true;
                }
                if (url.startsWith("xmnews://detail/news/comment")) {
                    String[] items2 = path.split("/");
                    String cid = "";
                    if (items2.length > 3) {
                        cid = items2[3];
                    }
                    if (TextUtils.isEmpty(cid)) {
                        return true;
                    }
                    String username = uri.getQueryParameter("username");
                    // Replying is allowed when the user is logged in or when the article allows
                    // guest comments (comment_tourist == 1). Otherwise login runs first with a
                    // callback that continues the reply.
                    if (NewsPageActivity.this.userManager.isLoggedIn() || (NewsPageActivity.this.newsDetail != null && NewsPageActivity.this.newsDetail.comment_tourist == 1)) {
                        CommentDialog dialog = CommentDialog.create(NewsPageActivity.this);
                        dialog.setupReplyWithMention(Long.valueOf(NewsPageActivity.this.newsCid).longValue(), Long.valueOf(cid).longValue(), username, 0, (int) NewsPageActivity.this.newsCid);
                        dialog.show();
                    } else {
                        LoginActivity.startWithCallback(NewsPageActivity.this, new CommentAfterLoginAction(this, cid, username));
                    }
                    return true;
                }
                // Handled only when the page currently shown is on the API host. The user's id,
                // phone, nickname and the device id are JSON-quoted and passed to the page's
                // revelationid function, then the same URL is loaded again so the login headers
                // are sent with it.
                if (url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(NewsPageActivity.this.webView.getUrl())) {
                    if (NewsPageActivity.this.userManager.isLoggedIn()) {
                        NewsPageActivity.this.webView.loadUrl("javascript:revelationid("
                                + JSONObject.quote(String.valueOf(NewsPageActivity.this.userManager.getUser().id)) + ","
                                + JSONObject.quote(String.valueOf(NewsPageActivity.this.userManager.getUser().phone)) + ","
                                + JSONObject.quote(String.valueOf(NewsPageActivity.this.userManager.getUser().nickname)) + ","
                                + JSONObject.quote(String.valueOf(DeviceUtil.getDeviceId())) + ")");
                        NewsPageActivity.this.loadPage(NewsPageActivity.this.webView.getUrl());
                    } else {
                        LoginActivity.startWithCallback(NewsPageActivity.this, new NewsPageRevelationLoginAction(this));
                    }
                    return true;
                }
                if (url.startsWith("xmnews://score")) {
                    if (url.equals("xmnews://score")) {
                        if (NewsPageActivity.this.newsDetail == null) {
                            return true;
                        }
                        if (!NewsPageActivity.this.userManager.isLoggedIn()) {
                            LoginActivity.startWithCallback(NewsPageActivity.this, new NewsPageAwardLoginAction(this));
                        } else if (NewsPageActivity.this.newsDetail.is_reward == 1) {
                            NewsPageActivity.this.showToast("您已经打赏过该文章");
                        } else {
                            if (NewsPageActivity.this.awardDialog == null) {
                                NewsPageActivity.this.awardDialog = AwardDialog.create(NewsPageActivity.this);
                            }
                            NewsPageActivity.this.awardDialog.setup((int) NewsPageActivity.this.newsDetail.id, Integer.parseInt(NewsPageActivity.this.newsDetail.user.id), NewsPageActivity.this.newsDetail.user.nickname, NewsPageActivity.this.newsDetail.user.image, 8);
                            NewsPageActivity.this.awardDialog.show();
                        }
                        return true;
                    }
                    if (url.startsWith("xmnews://scoreList") && NewsPageActivity.this.newsDetail != null) {
                        ScoreListActivity.start(NewsPageActivity.this, NewsPageActivity.this.newsDetail.id, "打赏者", 0);
                    }
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load of a page with a certificate error, and no
            // error page or toast is shown for it.
            handler.cancel();
        }
    }

    /**
     * Copies each page title the WebView reports into the title bar text.
     */
    private class TitleChromeClient extends WebChromeClient {
        private TitleChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            NewsPageActivity.this.titleText.setText(title);
        }
    }

    /**
     * Exposed to pages as "app". Each method posts a runnable to a handler created with the bridge
     * in initWebView, so the work leaves the WebView's JavaScript thread. Both methods pass their
     * arguments on in the order title, content, image, link.
     */
    final class ShareJsBridge {
        final NewsPageActivity activity = NewsPageActivity.this;
        final com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();

        @JavascriptInterface
        public void showShareButton(String title, String image, String content, String link) {
            handler.post(new NewsPageErrorRunnable(this, title, content, image, link));
        }

        @JavascriptInterface
        public void showShareView(String title, String image, String content, String link) {
            handler.post(new NewsPageShowRunnable(this, title, content, image, link));
        }
    }
}
