package com.mitezo.news.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.mitezo.news.R;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.view.ShareDialog;

/**
 * 透明网页：页面铺在透明窗口上，没有标题栏。The page may pay through Alipay (an H5 pay link, or the
 * JS bridge "app"), share, and raise JS alert/confirm dialogs. Extras as for CusWebViewActivity:
 * "key_url" (required) and "key_title".
 */
public class TranslucentWebViewActivity extends BaseActivity {

    WebView webView;

    /**
     * The JS alert or confirm waiting for the user's answer.
     */
    JsResult jsResult;

    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("key_url");
        if (TextUtils.isEmpty(url)) {
            showToastRes(R.string.url_invalid);
            finish();
            return;
        }
        setContentView(R.layout.activity_translucent_webview);
        webView = (WebView) findViewById(R.id.translucent_web_view);
        configureWebView();
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        // A transparent page background keeps the screen below visible.
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new TranslucentWebViewHolder(this));
        webView.setWebChromeClient(new JsDialogContext(this));
        webView.addJavascriptInterface(new PayWebContext(this), "app");
    }

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    void showShareDialog(String title, String description, String shareUrl, String imageUrl) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        shareDialog.setOnPlatformClickListener(channel -> share(channel, title, description, shareUrl, imageUrl));
        shareDialog.show();
    }

    private void share(ShareChannel channel, String title, String description, String shareUrl, String imageUrl) {
        shareDialog.dismiss();
        ShareManager manager = new ShareManager(this);
        manager.setContentProvider(new ShareContentProvider(this, description, shareUrl, title, imageUrl));
        manager.share(channel);
    }

    /**
     * Loads the page's links in place; an Alipay H5 pay link is paid in the background instead.
     */
    static class TranslucentWebViewHolder extends WebViewClient {
        final TranslucentWebViewActivity activity;

        TranslucentWebViewHolder(TranslucentWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PayTask payTask = new PayTask(activity);
            String payInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(payInfo)) {
                new Thread(new PayRunnable5(this, payInfo, payTask, view)).start();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * JS bridge "app". Its methods run off the main thread.
     */
    static class PayWebContext {
        final TranslucentWebViewActivity activity;

        PayWebContext(TranslucentWebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void alipay(String orderInfoStr) {
            if (TextUtils.isEmpty(orderInfoStr)) {
                return;
            }
            String orderInfo = orderInfoStr.replaceAll("&amp;", "&");
            new Thread(new PayRunnable4(this, orderInfo, new PayTask(activity))).start();
        }

        @JavascriptInterface
        public void showShareView(String title, String desc, String url, String imageUrl) {
            activity.runOnUiThread(() -> activity.showShareDialog(title, desc, url, imageUrl));
        }
    }

    /**
     * Shows the page's alert and confirm as dialogs; the pending JsResult is answered by the
     * dialog's buttons.
     */
    static class JsDialogContext extends WebChromeClient {
        final TranslucentWebViewActivity activity;

        JsDialogContext(TranslucentWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            activity.jsResult = result;
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new WebDialogConfirmListener(this))
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            activity.jsResult = result;
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.confirm, new WebDialogConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new WebDialogCancelListener(this))
                    .show();
            return true;
        }
    }
}
