/*
 * Shows an article from the life section in a WebView with a bottom bar, loading the web page and
 * a detail record side by side. onCreate reads the URL and cid from the intent and adjusts the URL
 * for night mode and font size. On success it then sets up the WebView, runs requestConfig and the
 * detail request, and registers with the event bus. A progress layout stays up until both
 * pageLoaded and detailLoaded are true. Favorite changes go through FavoriteManager, and the
 * matching bus events hide the loading dialog and tell the page script about the result.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.constant.ApiUrls;
import com.mitezo.news.data.constant.LoginType;
import com.mitezo.news.data.constant.ResultCode;
import com.mitezo.news.data.model.detail.LifesDetail;
import com.mitezo.news.event.AddFavoriteEvent;
import com.mitezo.news.event.DelFavoriteEvent;
import com.mitezo.news.manager.EventBusManager;
import com.mitezo.news.manager.FavoriteManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.manager.UserManager;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeListener;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.view.LoginDialog;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.util.DeepLinkHelper;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceHelper;
import com.mitezo.news.util.StorageUtils;
import com.mitezo.news.util.TimeFormatter;

import java.util.HashMap;
import java.util.Map;

public final class LifePageActivity extends BaseActivity implements View.OnClickListener, ThemeListener {

    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.bottom_bar)
    PageBottomBar mPageBottomBar;
    @Bind(R.id.progress_layout)
    View mProgressLayout;

    LoginDialog loginDialog;
    private ShareManager shareManager;
    /**
     * Sent as extra HTTP headers by loadWebPage and reused across calls, with each put replacing
     * the earlier value for that key.
     */
    private HashMap<String, String> params = new HashMap<>();

    private String newsUrl;
    private long newsCid;
    LifesDetail detail;
    /**
     * detailLoaded and pageLoaded together decide hideProgressIfReady; loadDetail sets
     * detailLoaded to false before each request.
     */
    boolean detailLoaded;
    boolean pageLoaded;

    /**
     * Stores the cid and URL under the keys that readArguments reads back; FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a context that is not an activity.
     */
    public static void start(Context context, long newsCid, String newsUrl) {
        Bundle bundle = new Bundle();
        bundle.putLong("key_news_cid", newsCid);
        bundle.putString("key_news_url", newsUrl);
        Intent intent = new Intent(context, LifePageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean isTranslucent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lifes_page);
        ButterKnife.bind(this);

        // readArguments must run first, because initWebView syncs cookies for newsUrl and
        // loadDetail sends newsCid. On failure the activity finishes without setting up views or
        // registering with the bus.
        if (readArguments()) {
            initViews();
            requestConfig();
            loadDetail();
            EventBusManager.register(this);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ThemeManager.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ThemeManager.getInstance().removeListener(this);
    }

    /**
     * Only the URL decides success; a missing cid leaves newsCid at Bundle.getLong's default of 0.
     * On success the URL goes through TimeFormatter.addQueryParameter with nightmode 1 under the
     * night theme, and in every case with fontsize.
     */
    private boolean readArguments() {
        boolean result;
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                newsCid = bundle.getLong("key_news_cid");
                newsUrl = bundle.getString("key_news_url");
            }
        }
        if (TextUtils.isEmpty(newsUrl)) {
            showToast(R.string.arguments_not_ready);
            result = false;
        } else {
            if (ThemeManager.getInstance().getTheme() == Theme.NIGHT) {
                newsUrl = TimeFormatter.addQueryParameter(newsUrl, "nightmode", "1");
            }
            // The stored font setting is shifted by one: the default 1 gives fontsize 2, and a
            // stored 0 gives fontsize 1.
            int fontSize = PreferenceHelper.getInstance().getInt("page_setting_font", 1) + 1;
            newsUrl = TimeFormatter.addQueryParameter(newsUrl, "fontsize", fontSize + "");
            result = true;
        }
        return result;
    }

    private void initViews() {
        setStatusBarColor(2131427340);
        mPageBottomBar.setBackgroundColor(getResources().getColor(R.color.setBottomBarColor));
        initWebView();
    }

    final void loadWebPage() {
        // The device id is always put; the session id and user id are added only for a logged-in
        // user. The map goes to WebView.loadUrl as additional request headers, not as query
        // parameters.
        params.put("devID", DeepLinkHelper.getDeviceId() + "");
        UserManager userManager = UserManager.getInstance(this);
        if (userManager.isLoggedIn()) {
            params.put("sessionid", userManager.getUser().sessionid);
            params.put("uid", userManager.getUser().id);
        }
        mWebView.loadUrl(newsUrl, params);
    }

    private void requestConfig() {
        new com.a.a.a.a_2().a(LifePageConfigCallback.create(this));
    }

    private void initWebView() {
        UserManager userManager = UserManager.getInstance(this);
        userManager.syncCookie(newsUrl);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);

        mWebView.setWebViewClient(new LifeWebViewClient(this));
        mWebView.setWebChromeClient(new LifeChromeClient(this));
        mWebView.setDownloadListener(new LifeDownloadListener(this));

        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(StorageUtils.getPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * Any exception, such as no app being able to handle the ACTION_VIEW intent, shows a toast and
     * returns false. True only means that startActivity did not throw.
     */
    private boolean openExternalUrl(String url) {
        boolean result;
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            result = true;
        } catch (Exception e) {
            showToast(R.string.url_open_error);
            result = false;
        }
        return result;
    }

    private void loadDetail() {
        // With no network only a toast appears: the progress layout is not made visible here and
        // no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_error_and_check);
            return;
        }
        mProgressLayout.setVisibility(View.VISIBLE);
        // Cleared before sending, so hideProgressIfReady keeps the progress layout up until
        // detailLoaded is set again.
        detailLoaded = false;
        // This local map carries the request's cid and is separate from the params field used as
        // WebView headers.
        Map<String, String> params = new HashMap<>();
        params.put("cid", "" + newsCid);
        new LifeDetailRequest(this, 1, ApiUrls.LIFES_DETAIL, "data", params).send();
    }

    final void updateBottomBar() {
        mPageBottomBar.setLifesDetail(detail);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
        // The WebView is detached from its container first, because WebView.destroy() is meant to
        // run after the view has left the view hierarchy.
        mContainer.removeView(mWebView);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed here. It steps back in the WebView history when it can,
        // otherwise it closes the screen, and returning true skips the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                super.finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onThemeChanged(Theme theme) {
        mContainer.setBackgroundColor(getResources().getColor(R.color.page_background_color));
        mPageBottomBar.setBackgroundColor(getResources().getColor(R.color.setBottomBarColor));
    }

    final void onFavoriteAdded() {
        // detail must already be non-null here. The loading dialog is hidden in
        // onEvent(AddFavoriteEvent) once the result arrives.
        showLoadingDialog(R.string.action_c, false);
        FavoriteManager.stance.addFavorite(detail.id);
    }

    final void onFavoriteRemoved() {
        showLoadingDialog(R.string.action_x, false);
        FavoriteManager.stance.removeFavorite(detail.id);
    }

    // The progress stays visible until both the web page and the detail request are done.
    final void hideProgressIfReady() {
        if (pageLoaded && detailLoaded) {
            mProgressLayout.setVisibility(View.GONE);
        }
    }

    private void share(LoginType loginType) {
        // Sharing is ignored until detail has loaded. The ShareManager and its listener are
        // created once and then reused.
        if (detail != null) {
            if (shareManager == null) {
                shareManager = new ShareManager(this);
                shareManager.setShareListener(new LifeShareListener(this));
            }
            shareManager.share(loginType);
        }
    }

    public void onEvent(AddFavoriteEvent event) {
        hideLoadingDialog();
        // A code of 0 means a response arrived, and its status then decides the outcome. SUCCESS
        // calls the page script and shows a toast, ERROR_CODE shows the server's message, and any
        // other status shows nothing. A nonzero code shows the failure toast.
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.from(this, event.result.status);
            if (resultCode == ResultCode.SUCCESS) {
                // Calls the page's loveSuccess script function so the web content can show the new
                // favorite state.
                mWebView.loadUrl("javascript:loveSuccess()");
                showToast(R.string.action_collect_s);
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToastText(event.result.message);
            }
        } else {
            showToast(R.string.action_collect_f);
        }
    }

    /**
     * Works like the add handler but calls the page's notLoveSuccess function on success.
     */
    public void onEvent(DelFavoriteEvent event) {
        hideLoadingDialog();
        if (event.code == 0) {
            ResultCode resultCode = ResultCode.from(this, event.result.status);
            if (resultCode == ResultCode.SUCCESS) {
                mWebView.loadUrl("javascript:notLoveSuccess()");
                showToast(R.string.action_cancel_collect_s);
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToastText(event.result.message);
            }
        } else {
            showToast(R.string.action_cancel_collect_f);
        }
    }
}
