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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.data.model.detail.NewsDetail;
import com.mitezo.news.event.AwardEvent;
import com.mitezo.news.event.PageSettingEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.ObservableWebView;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.view.StrategySettingDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import com.badoo.mobile.util.WeakHandler;

/**
 * 达人攻略详情
 */
public final class StrategyPageActivity extends BaseActivity {
    HashMap<String, String> pageParams;
    RelativeLayout rootLayout, rewardLayout, titleRelative;
    View toolbarView, statusBarView, contentView2;
    ObservableWebView webView;
    ImageView backButton, shareButton, avatarView;
    private LinearLayout titleLayout;
    LinearLayout commentLayout;
    TextView titleText, nicknameText;
    View loadingView6;
    PageBottomBar bottomBar;
    /**
     * pageFinished and dataLoaded together gate the loading overlay. The WebViewClient sets and
     * clears pageFinished on each navigation, and loadNewsData clears dataLoaded before each new
     * request.
     */
    private boolean pageFinished;
    boolean dataLoaded;
    LoginManager userManager;
    /**
     * Null until the detail request delivers a record. Most link handlers check it first and do
     * nothing while it is still null.
     */
    NewsDetail newsDetail;
    private String newsUrl;
    private int commentType;
    private String newsTitle;
    private boolean fromStore;
    /**
     * Defaults to true in the constructor, but readArguments overwrites it with getBoolean
     * whenever extras exist. A missing key therefore gives false, although every start method
     * writes the key.
     */
    private boolean showTitle;
    /**
     * Sent as the "cid" form field when the detail is requested, and used as the target id when a
     * reply dialog is opened from the page.
     */
    long newsCid;
    AwardDialog awardDialog;
    StrategySettingDialog settingDialog;
    GetSuccessDialog successDialog;
    /**
     * Fetched lazily the first time loadDetail runs, then reused for later claims.
     */
    private ClaimManager detailManager;
    private ShareManager shareManager;

    /**
     * Sets the defaults that apply when the launch intent carries no extras; readArguments
     * overwrites them when extras are present.
     */
    public StrategyPageActivity() {
        pageParams = new HashMap<String, String>();
        commentType = 0;
        showTitle = true;
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    private void onLoveAction() {
    }

    /**
     * Expects newsDetail and its user to be set. It copies the nickname into the header and loads
     * the avatar image into avatarView as a circle.
     */
    final void updateAuthor() {
        nicknameText.setText(newsDetail.user.nickname);
        ImageLoader.loadCircle(this, newsDetail.user.image, avatarView);
    }

    /**
     * Only configures the WebView. It runs once from onCreate and again from onReceivedError, and
     * each run re-syncs the cookie, reapplies the settings and clients, and queues another load of
     * newsUrl.
     */
    private void initData() {
        initWebView();
    }

    /*领取积分*/
    final void loadDetail() {
        // Claiming needs the detail record, because both the news id and the score id come from
        // it. The call therefore also expects newsDetail.score to be non-null.
        if (newsDetail == null) {
            return;
        }
        if (detailManager == null) {
            detailManager = ClaimManager.getInstance();
        }

        detailManager.claim(newsDetail.id, newsDetail.score.id, new StrategyScoreCallback(this));

    }



    /**
     * Both conditions must hold before the overlay is hidden. For example, if the page finishes
     * first while dataLoaded is still false, the overlay stays up until this method runs again
     * after the data has arrived.
     */
    final void hideLoadingIfReady() {
        if (!pageFinished || !dataLoaded) {
            return;
        }
        loadingView6.setVisibility(View.GONE);
    }

    /**
     * Must run after every view it touches has been found. It is called at the end of initViews,
     * so onCreate has already assigned the buttons and the WebView.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new StrategyPageBackClickListener(StrategyPageActivity.this));
        rewardLayout.setOnClickListener(new StrategyPageLoginClickListener(StrategyPageActivity.this));
        webView.setOnScrollChangedCallback(new StrategyPageScrollListener(StrategyPageActivity.this));
        shareButton.setOnClickListener(new StrategyDialogClickListener(StrategyPageActivity.this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleRelative = (RelativeLayout) findViewById(R.id.rl_title);
        toolbarView = findViewById(R.id.view_toolbar);
        if (showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
        // onCreate asks for a translucent status bar and a fullscreen layout, so the content draws
        // underneath the status bar. This spacer is sized to the status bar height to reserve that
        // strip.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        statusBarView.setLayoutParams(params);
        // Both backgrounds start fully transparent, so at first only the icons of the header show
        // over the page.
        statusBarView.getBackground().setAlpha(0);
        titleRelative.getBackground().setAlpha(0);
        bindListeners();
    }

    /**
     * The cookie is synced for newsUrl before anything is loaded, so the first request already
     * carries the session. The load itself is posted through reportPageUrl, so it runs in a later
     * message after these settings are in place.
     */
    private void initWebView() {
        // 同步cookie
        LoginManager.getInstance(this).syncCookie(newsUrl);
        // 加载Web资源
        WebSettings settings = webView.getSettings();

        // JavaScript must be enabled for the javascript: calls made later, namely fontSize in
        // onEvent and revelationid in the link handler.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page may still load under the
            // compatibility policy.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new PageChromeClient());
        webView.setDownloadListener(new DownloadStartListener());
        // 打开webview缓存
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtil.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        reportPageUrl(newsUrl);
    }

    /**
     * Returns true only when a non-empty URL arrived. Missing keys fall back to 0 for the ids and
     * type, false for the flags and "" for the title. With no URL it shows a toast, and onCreate
     * then finishes the activity.
     */
    private boolean readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                newsCid = bundle.getLong("key_news_cid");
                newsUrl = bundle.getString("key_news_url");
                commentType = bundle.getInt("key_comment_type");
                showTitle = bundle.getBoolean("key_is_show_title");
                fromStore = bundle.getBoolean("key_is_from_store");
                newsTitle = bundle.getString("key_news_title", "");
            }
        }
        if (!TextUtils.isEmpty(newsUrl)) {
            Logger.logDebug("url:" + newsUrl);
            return true;
        }
        showToastRes(R.string.unexcepted_error);
        return false;
    }

    private void loadNewsData() {
        // Without a network the method returns before showing the overlay or clearing dataLoaded,
        // so any previously loaded state is kept.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.no_net_tips);
            return;
        }
        loadingView6.setVisibility(View.VISIBLE);
        dataLoaded = false;
        HashMap<String, String> params = new HashMap<>();
        // The cid goes as a string form field; for example, newsCid 42 is sent as "42".
        params.put("cid", newsCid + "");
        new StrategyDetailRequest(this, Request.Method.POST, ApiEndpoints.strategyGetUrl, "data", params).execute();
    }

    /**
     * Expects newsDetail to be set. The reward area is visible only when a score exists and its
     * status equals 2. The bottom bar receives both the record and the comment type given at
     * launch.
     */
    final void bindDetail() {
        if (newsDetail.score != null && newsDetail.score.status == 2) {
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        bottomBar.bindDetail(newsDetail);
        bottomBar.setCommentType(commentType);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first and only closes the activity when there is
        // no page to go back to. onKeyDown applies the same rule to the back key.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // API 19 adds the translucent status bar flag. API 23 adds a fullscreen layout with dark
        // status bar icons, which is why initViews sizes a status bar spacer.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_articlepage);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_webviewlayout);
        webView = (ObservableWebView) findViewById(R.id.webView);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.title_text);
        loadingView6 = findViewById(R.id.ll_articledetailloading6);
        bottomBar = (PageBottomBar) findViewById(R.id.bottomBar);
        commentLayout = (LinearLayout) findViewById(R.id.ll_sendCommentLayout);
        avatarView = (ImageView) findViewById(R.id.rl_authorAvatar);
        nicknameText = (TextView) findViewById(R.id.tv_authorNickname);
        rewardLayout = (RelativeLayout) findViewById(R.id.rl_reward);
        statusBarView = findViewById(R.id.view_status_bar);
        contentView2 = findViewById(R.id.sv_content2);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        userManager = LoginManager.getInstance(this);
        // Arguments must be read before initViews, because showTitle decides whether the title
        // layout is visible. If reading fails, the activity finishes without registering on the
        // EventBus.
        if (readArguments()) {
            initViews();
            initData();
            // Store mode sends no detail request. The header shows a fixed store detail caption
            // and the title passed at launch, and the avatar is hidden. onPageFinished then hides
            // the overlay on its own.
            if (!fromStore) {
                loadNewsData();
            } else {
                titleText.setText("店铺详情");
                nicknameText.setText(newsTitle);
                avatarView.setVisibility(View.GONE);
            }
            EventBusHelper.register(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent and emptied before destroy is called, so it is
        // no longer part of the view tree when it is torn down.
        rootLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * The stored preference keeps the raw index, while the page script receives the index plus
     * one. For example, font 2 stores 2 and runs fontSize('3').
     */
    public void onEvent(PageSettingEvent event) {
        int fontSize = event.font + 1;
        PreferenceStore.getInstance().putInt("page_setting_font", event.font);
        String strUrl = "javascript:fontSize('" + fontSize + "')";
        webView.loadUrl(strUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consumes the back key by returning true. It either navigates the WebView back or
        // finishes, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers affects the JavaScript timers of every WebView in the process, not only this
        // one. onResume resumes them in the reverse order.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    private WeakHandler delayHandler = new WeakHandler();

    /**
     * Posts the task instead of running it at once. It is used for the first load of newsUrl and,
     * after user data has been sent to the page, with the WebView's current URL.
     */
    void reportPageUrl(final String url) {
        delayHandler.post(new StrategyLoadUrlTask(StrategyPageActivity.this, url));
    }

    /**
     * Hands the URL to any app that can view it, in a new task. Any exception, such as no matching
     * app, shows an install hint and returns false.
     */
    private boolean openExternalUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(it);
            return true;
        } catch (Exception e) {
            showToastRes(R.string.install_app_tips);
            return false;
        }
    }

    public void onEvent(SendCommentEvent event) {
        // Events that arrive while the activity is not resumed are ignored, so only the screen in
        // front reacts to a sent comment.
        if (!resumed) {
            return;
        }
        // Both the event code and the server result code must indicate success. The detail is then
        // fetched again and the page reloaded so new comments appear.
        if (event.code == SendCommentEvent.SEND_SUCCESS && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            loadNewsData();
            //更新webview
            webView.reload();
        }
    }

    public void onEvent(AwardEvent event) {
        if (event.code == AwardEvent.ADD_SUCCESS && ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
            webView.reload();
            newsDetail.is_reward = 1;
        }
    }

    /**
     * The three launchers form a chain. start uses comment type 0, and startWithType adds
     * showTitle true and fromStore false. FLAG_ACTIVITY_NEW_TASK lets a context that is not an
     * activity start the screen.
     */
    public static void start(Context context, long newsId, String newsUrl, String newsTitle) {
        startWithType(context, newsId, newsUrl, newsTitle, 0);
    }
    public static void startWithType(Context context, long newsCid, String newsUrl, String newsTitle,
                                     int commentType) {
        startWithOptions(context, newsCid, newsUrl, newsTitle, commentType, true, false);
    }

    public static void startWithOptions(Context context, long newsCid, String newsUrl, String newsTitle,
                                        int commentType, boolean showTitle, boolean fromStore) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_news_cid", newsCid);
        bundle.putString("key_news_url", newsUrl);
        bundle.putString("key_news_title", newsTitle);
        bundle.putInt("key_comment_type", commentType);
        bundle.putBoolean("key_is_show_title", showTitle);
        bundle.putBoolean("key_is_from_store", fromStore);
        Intent intent = new Intent(context, StrategyPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private class DownloadStartListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Every download the page starts is sent to an external app; the WebView itself never
            // downloads the file.
            openExternalUrl(url);
        }
    }

    private class PageChromeClient extends WebChromeClient {

    }

    /**
     * Without a detail record there is nothing to share. The manager and its content provider are
     * created on first use and reused for later channels.
     */
    private void shareTo(ShareChannel shareChannel) {
        if (newsDetail == null) {
            return;
        }
        if (shareManager == null) {
            shareManager = new ShareManager(this);
            shareManager.setContentProvider(new StrategyShareContentProvider(this));
        }
        shareManager.share(shareChannel);
    }

    private void onNotLoveAction() {
    }
    class PageWebViewClient extends WebViewClient {
        final StrategyPageActivity activity = StrategyPageActivity.this;

        private PageWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Outside store mode the overlay also waits for dataLoaded. In store mode no detail
            // request exists, so it is hidden as soon as the page finishes.
            pageFinished = true;
            if (fromStore) {
                loadingView6.setVisibility(View.GONE);
            } else {
                hideLoadingIfReady();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every navigation, including reloads, shows the overlay again and clears
            // pageFinished, so hideLoadingIfReady waits for the new page.
            loadingView6.setVisibility(View.VISIBLE);
            pageFinished = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.logDebug("errorCode:" + errorCode + ",description:" + description);
            // Rebuilding through initData queues the original newsUrl again, rather than the URL
            // that failed.
            initData();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load whenever any certificate error is reported.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("url:" + url);
            if(url.startsWith("xmnews://")){
                Uri uri = Uri.parse(url);
                String noScheme;
                int pos = url.indexOf('?');
                if (pos > -1) {
                    noScheme = url.substring(9, pos);
                } else {
                    noScheme = url.substring(9);
                }
                if(url.startsWith("xmnews://merchant")){
                    // 店铺详情
                    String[] matches = noScheme.split("/");
                    String shopId = matches[1];
                    StoreDetailActivity.start(StrategyPageActivity.this,shopId);
                    return true;
                }else if(url.startsWith("xmnews://news/")){

                    String[] matches = noScheme.split("/");
                    String cid = matches[1];
                    String paramUrl = URLDecoder.decode(url.substring(url.indexOf('=')+1));
                    StrategyPageActivity.start(StrategyPageActivity.this, Long.valueOf(cid), paramUrl, "");
                    return true;
                }else if(url.startsWith("xmnews://strategy/")) {
                    // 达人攻略
                }else if(url.startsWith("xmnews://image/")
                        ||url.startsWith("xmnews://video/")){
                }else if(url.startsWith("xmnews://comments/")){
                    // 评论列表
                    String[] matches = noScheme.split("/");
                    // The author id comes from newsDetail, so the link is swallowed until the
                    // record exists. Without a cid segment the link falls through to the later
                    // checks.
                    if (newsDetail == null) {
                        return true;
                    }
                    if (matches.length > 1) {
                        String cid = matches[1];
                        CommentListActivity.start(StrategyPageActivity.this, Long.valueOf(cid), 0,
                                String.valueOf(newsDetail.user.id), 0);
                        return true;
                    }
                }else if (url.startsWith("xmnews://browser?url=")) {
                }else if(url.startsWith("xmnews://share/sina")) {
                    // Each share path maps to one ShareChannel constant, and shareTo ignores the
                    // request while newsDetail is null.
                    shareTo(ShareChannel.WEIBO);
                    return true;
                }else if(url.startsWith("xmnews://share/wxfriend")) {
                    shareTo(ShareChannel.WECHAT_TIMELINE);
                    return true;
                }else if(url.startsWith("xmnews://share/weixin")) {
                    shareTo(ShareChannel.WECHAT);
                    return true;
                }else if(url.startsWith("xmnews://share/qq")) {
                    shareTo(ShareChannel.QQ);
                    return true;
                }else if (url.startsWith("xmnews://phone/")) {
                    Uri phoneUri = Uri.parse("tel:" + noScheme.split("/")[1]);
                    Intent it = new Intent(Intent.ACTION_DIAL, phoneUri);
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(it);
                    } catch (Exception ex) {
                        showToastRes(R.string.phone_call_tips);
                    }
                    return true;
                }else if (url.startsWith("xmnews://map/")) {
                    String[] tags = noScheme.split("/");
                    // 需要 lat/lon/name/address 四个参数
                    if (tags.length >= 5) {
                        Position position = new Position();
                        position.setLat((Double.valueOf(tags[1])));
                        position.setLon((Double.valueOf(tags[2])));
                        position.setName(URLDecoder.decode(tags[3]));
                        position.setAddress(URLDecoder.decode(tags[4]));
                        MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(StrategyPageActivity.this, 0);
                        builder.setPosition(position);
                        builder.start();
                    } else {
                        showToastRes(R.string.invalid_param);
                    }
                    return true;
                }else if (url.startsWith("xmnews://love/")) {
                    onLoveAction();
                    return true;
                }else if (url.startsWith("xmnews://notLove/")) {
                    onNotLoveAction();
                    return true;
                }else if (url.startsWith("xmnews://shop/")) {

                }else if (url.startsWith("xmnews://scoreList")){//跳转到打赏者列表
                        if (newsDetail == null) {
                            return true;
                        }
                        // Opens the score list for this article with the rewarders label.
                        // addScoreList below uses the same screen with the picked-up label.
                        ScoreListActivity.start(StrategyPageActivity.this,newsDetail.id,"打赏者",0);
                        return true;
                }else if (url.startsWith("xmnews://addScoreList")){//跳转到所有领取者列表
                        if (newsDetail == null) {
                            return true;
                        }
                        ScoreListActivity.start(StrategyPageActivity.this,newsDetail.id,"已拾取",0);
                        return true;
                }else if (url.startsWith("xmnews://content_image")){
                    String[] matches = noScheme.split("/");
                    if (newsDetail == null) {
                        return true;
                    }
                    if(matches.length>=2){
                        String position = matches[1];
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.addAll(newsDetail.imgs);
                        BigImageViewActivity.launch(StrategyPageActivity.this, imgs,Integer.valueOf(position),true);
                    }else{
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.addAll(newsDetail.imgs);
                        BigImageViewActivity.launch(StrategyPageActivity.this, imgs, 0,true);
                    }
                    return true;
                }
                if (url.startsWith("xmnews://content_image")) {
                    Logger.logDebug("111111111111111111");
                } else {
                    Logger.logDebug("22222222222222");
                }
                if (url.startsWith("xmnews://detail/news/comment")) {
                    String[] matches = noScheme.split("/");
                    String uid="";

                    if (matches.length > 3) {

                         uid = matches[3];
                    }
                    if (TextUtils.isEmpty(uid)) {
                        return true;
                    }
                    // Guests must log in first unless the detail allows tourist comments
                    // (comment_tourist 1). The callback keeps the uid and URI so the reply can
                    // continue after login.
                    if (!userManager.isLoggedIn() && (newsDetail == null || newsDetail.comment_tourist != 1)) {
                        LoginActivity.startWithCallback(StrategyPageActivity.this, new LoginCommentCallback(this, uid, uri));
                    } else {

                        CommentDialog commentDialog = CommentDialog.create(StrategyPageActivity.this);
                        // The username comes from the query string. If it is absent, the string
                        // concatenation passes the text "null".
                        commentDialog.setupReply(newsCid, Long.valueOf(uid), "" + uri.getQueryParameter("username"), 0);
                        commentDialog.show();

                    }
                    return true;
                } else if (url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(webView.getUrl())) {

                    if (userManager.isLoggedIn()) {
                        // Sends id, phone, nickname and device id as quoted arguments. The
                        // nickname goes through jsEscape because it is free text placed inside a
                        // single-quoted literal.
                        String strUrl = "javascript:revelationid('"+userManager.getUser().id+"','"+userManager.getUser().phone+"','"+JsRevelationCallback.jsEscape(userManager.getUser().nickname)+"','"+DeviceUtil.getDeviceId()+"')";
                        webView.loadUrl(strUrl);
                        reportPageUrl(webView.getUrl());

                    } else {
                        LoginActivity.startWithCallback(StrategyPageActivity.this, new JsRevelationCallback(this));
                    }
                    return true;
                } else if (url.startsWith("xmnews://merchant/")) {

                    String[] matches = noScheme.split("/");
                    if (matches.length >= 2) {
                        StoreDetailActivity.start(StrategyPageActivity.this, matches[1]);
                    }
                }
                if (url.startsWith("xmnews://score")) {
                    // Only the exact URL opens the award flow. It needs the detail record and a
                    // login, and it refuses a second reward once is_reward is 1.
                    if (url.equals("xmnews://score")) {

                        if (newsDetail == null) {
                            return true;
                        }
                        if (!userManager.isLoggedIn()) {
                            LoginActivity.startWithCallback(StrategyPageActivity.this, new StrategyLoginListener(this));
                            return true;
                        } else {
                            if (newsDetail.is_reward == 1) {
                                showToast("您已经打赏过该文章");
                                return true;
                            }
                            // The dialog is created once and set up again on each tap, so it
                            // always shows the current article and author.
                            if (awardDialog == null) {
                                awardDialog = AwardDialog.create(StrategyPageActivity.this);

                            }
                            awardDialog.setup((int) newsDetail.id, Integer.parseInt(newsDetail.user.id), newsDetail.user.nickname, newsDetail.user.image,
                                    8);
                            awardDialog.show();
                            return true;

                        }
                    }
                }
                if (url.equals("xmnews://addScore")) {
                    // loadDetail claims the score for a logged-in user. Guests get a plain login
                    // screen with no callback, so they must tap the link again after logging in.
                    if (userManager == null) {
                        userManager = LoginManager.getInstance(StrategyPageActivity.this);
                    }
                    if (userManager.isLoggedIn()) {
                        loadDetail();
                    } else {
                        LoginActivity.start(StrategyPageActivity.this);
                    }
                    return true;
                }
                if (url.equals("xmnews://addScoreList")) {
                    ScoreListActivity.start(StrategyPageActivity.this,newsDetail.id,"已拾取",0);
                }
            }
            // Links this method does not consume reach the default handling, which lets the
            // WebView try to load them.
            return super.shouldOverrideUrlLoading(view, url);

        }
    }
}
