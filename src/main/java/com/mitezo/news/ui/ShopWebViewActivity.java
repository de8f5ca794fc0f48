package com.mitezo.news.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.api.SocialPlatform;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.badoo.mobile.util.WeakHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 积分商城专用
 */
public class ShopWebViewActivity extends BaseActivity {

    TextView titleRightText;

    RelativeLayout rootLayout;

    WebView webView;

    ProgressBar progressBar;

    View titleBar4;
    LoginManager userManager;
    /**
     * Shared by both button listeners of the alert dialog; the alert's JavaScript stays blocked
     * until confirm() or cancel() is called on it.
     */
    JsResult pendingJsResult;
    /**
     * Created and bound to share content only by the first showShareDialog call; until then
     * onRightClick has nothing to show.
     */
    ShareDialog shareDialog;
    /**
     * Registered with the WeChat app id in onCreate; the bridge's wxpay sends payment requests
     * through it.
     */
    private IWXAPI wxApi;
    private String url;
    private String title;
    private boolean showBrowserButton;
    /**
     * When true, back loads the orders page instead of navigating history; a URL containing
     * web/shop/myOrders clears it.
     */
    private boolean ordersPending;
    /**
     * Set when a URL containing web/shop/detail is intercepted; the next onPageFinished or
     * onResume shows the detail title and then resets it.
     */
    private boolean showProductDetail;
    private ShareManager shareMenu;

    /**
     * Single-Uri callback from the legacy openFileChooser path, held until onActivityResult gets
     * request code 18.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser, held until onActivityResult gets request code 36;
     * openImageChooser resolves any earlier one with null first.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * A "file:" URI string for the camera output file, used as the result when the camera returns
     * no data string or clip data.
     */
    private String cameraPhotoPath;

    HashMap<String, String> extraHeaders = new HashMap<>();

    /**
     * Runs after initViews; the page-info task is only posted here, so it runs after onCreate
     * returns, and userManager must exist before the get/user link can be handled.
     */
    private void initData() {
        fetchPageInfo(url);
        userManager = LoginManager.getInstance(this);
    }

    /**
     * The name prefix is "JPEG_" plus the current time in yyyyMMdd_HHmmss form and a trailing
     * underscore; createTempFile adds unique digits and the ".jpg" suffix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(imageFileName, ".jpg", new File(FileUtil.getDirPath(8)));
    }

    /**
     * A given title replaces the middle text; with showBrowserButton the right slot gets a view
     * inflated from vw_shop_car, attached to the base class's titleBar.
     */
    private void setupTitleBar() {
        setTitleLeftIcon(R.drawable.ic_back);
        if (!TextUtils.isEmpty(title)) {
            setTitleMiddleText(title);
        }
        if (showBrowserButton) {
            View rightTextView = LayoutInflater.from(this).inflate(R.layout.vw_shop_car, titleBar, false);

            titleRightText = (TextView) rightTextView.findViewById(R.id.ce);
            setTitleRight(rightTextView);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void configureWebView() {
        // JavaScript must be on for JsBridge and the page's own scripts. On API 21 and up,
        // compatibility mode lets an HTTPS page load some HTTP sub-resources instead of blocking
        // all of them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewDelegate());
        webView.setWebChromeClient(new WebChromeDelegate());
        // Page scripts reach the bridge as window.app, for example app.wxpay(json); each method
        // annotated with @JavascriptInterface is callable.
        webView.addJavascriptInterface(new JsBridge(), "app");
        webView.setDownloadListener(new FileDownloadListener());

        webSettings.setDomStorageEnabled(true);
        // The app cache path is set before the cache is enabled, so the cache has a directory when
        // it starts.
        webSettings.setAppCachePath(FileUtil.getDirPath(32));
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.re);
        webView = (WebView) findViewById(R.id.rd);
        progressBar = (ProgressBar) findViewById(R.id.zu);
        titleBar4 = findViewById(R.id.rl_title);
        // The view with id rl_title is hidden; setupTitleBar then configures the title bar from
        // the base class.
        titleBar4.setVisibility(View.GONE);
        setupTitleBar();
        configureWebView();
    }

    /**
     * title falls back to the app name only when the key is missing; launch() always stores a
     * title, so an empty title can arrive and is then left unset by setupTitleBar.
     * showBrowserButton defaults to true when the key is absent. Returns true only for a non-empty
     * URL.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
                title = bundle.getString("key_title", getString(com.mitezo.news.R.string.app_name));
                showBrowserButton = bundle.getBoolean("key_show_browser", true);
            }
        }
        return !TextUtils.isEmpty(url);
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 36 matches openImageChooser and 18 matches openFileChooser3. Any other code leaves both
        // callbacks alone.
        if (requestCode == 36) {
            Uri[] results = null;
            //Check if response is positive
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = intent.getClipData();
                    }
                    if (clipData != null) {
                        // A multi-select pick fills one slot per clip item, for example three
                        // images give a three-element array.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A non-null data string replaces the clip-data array with one Uri; the camera
                    // path is used only when neither is present.
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    } else if (clipData == null && cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                } else {
                    // With no Intent, a RESULT_OK is taken as a camera capture written to the
                    // EXTRA_OUTPUT file.
                    if (cameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(cameraPhotoPath)};
                    }
                }
            }
            // The callback is always invoked, with null on cancel, because the WebView waits for
            // it before it allows another file chooser; the field is then cleared.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        } else if (requestCode == 18) {
            // The legacy path passes only the picked Uri, or null when nothing came back.
            Uri result = intent == null ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }

    }

    @Override
    public void onBackPressed() {
        // The orders-page redirect takes priority over history; with neither, the activity closes.
        // onLoginFailed also routes through here.
        if (ordersPending) {
            webView.loadUrl("http://app.shop.example/web/shop/myOrders");
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_webview);
        if (readIntentExtras()) {
            Logger.logError("CusWebView", "url:" + url);
            // The app id is registered before the page loads, so wxpay from the bridge can send
            // requests right away.
            wxApi = WXAPIFactory.createWXAPI(this, SocialPlatform.WECHAT.appId);
            wxApi.registerApp(SocialPlatform.WECHAT.appId);
            initViews();
            initData();
        } else {
            showToastRes(R.string.url_invalid);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When onCreate finishes early because the URL is invalid, no views are set up and webView
        // stays null. The WebView is detached from its parent before destroy() releases it.
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key itself and returns true: it goes back in history or finishes,
        // without the ordersPending redirect that onBackPressed applies.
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

        // pauseTimers() pauses JavaScript timers for every WebView in the process, so onResume
        // must call resumeTimers() to restart them.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
        webView.resumeTimers();
        // The same title rule as onPageFinished; coming back from a product page shows the detail
        // title once and then resets the flag.
        if (showProductDetail) {
            setTitleMiddleText("商品详情");
            showProductDetail = false;
        } else {
            setTitleMiddleText("积分商城");
        }
    }

    WeakHandler handler = new WeakHandler();

    /**
     * Wraps the link in a ShopLoadUrlTask and posts it on the WeakHandler, so it runs on a later
     * pass of the main looper, not inline.
     */
    void fetchPageInfo(final String link) {
        ShopLoadUrlTask fetchPageInfoTask =  new ShopLoadUrlTask(this, link);
        handler.post(fetchPageInfoTask);
    }

    /**
     * launch() opens the link in a new instance of this activity. Any exception becomes a toast
     * and false; otherwise true, even when launch() returns false for an empty link.
     */
    private boolean openBrowserSafely(String link) {
        try {
            launch(this, link, "");
            return true;
        } catch (Exception e) {
            showToastRes(R.string.open_link_failed);
            return false;
        }
    }

    @Override
    public void onRightClick() {
        // With the cart button shown, the right click opens the cart page in a new instance;
        // otherwise it shows the share dialog, if one was made.
        if (showBrowserButton) {
            openBrowserSafely("http://app.shop.example/web/shop/shoppingCart");
        } else {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }

    /**
     * Same as the four-argument form with showBrowser false.
     */
    static public boolean launch(Context ctx, String url, String title) {
        return launch(ctx, url, title, false);
    }

    /**
     * An empty URL returns false without starting anything. FLAG_ACTIVITY_NEW_TASK is needed
     * because ctx may be a non-Activity context.
     */
    static public boolean launch(Context ctx, String url, String title, boolean showBrowser) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowser);

        Intent intent = new Intent(ctx, ShopWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        ctx.startActivity(intent);

        return true;
    }

    @Override
    public void onLoginFailed() {
        onBackPressed();
    }

    /**
     * The dialog is bound once, so later calls with new content are ignored. Trace: profile "P"
     * with title "T" gives title P, content T; profile " " with title "T" gives T for both;
     * profile "P" with an empty title gives P for both.
     */
    void showShareDialog(String title, final String url, String profile, String shareText) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);

            Logger.logDebug("showShareDialog:" + title + "," + profile + "," + url + "," + shareText);
            final String sTitle;
            final String sContent;
            if ((!" ".equalsIgnoreCase(profile) && !TextUtils.isEmpty(profile)) || TextUtils.isEmpty(title)) {
                if ((!TextUtils.isEmpty(profile)) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
                    sTitle = profile;
                    sContent = profile;
                } else {
                    sTitle = profile;
                    sContent = title;
                }
            } else {
                sTitle = title;
                sContent = title;
            }
            shareDialog.setOnPlatformClickListener(new SharePlatformClickListener(this, sTitle, shareText, sContent, url));
        }
    }

    /**
     * Unlike showShareDialog, this rebinds the content on every call, using the same profile/title
     * rule, and shares straight to the given channel, while the ShareManager itself is kept.
     */
    private void showShareMenu(ShareChannel shareChannel, String title, final String url, String profile, String shareText) {
        if (shareMenu == null) {
            shareMenu = new ShareManager(this);
        }

        Logger.logDebug("showShareDialog:" + title + "," + profile + "," + url + "," + shareText);
        final String sTitle;
        final String sContent;
        if ((!" ".equalsIgnoreCase(profile) && !TextUtils.isEmpty(profile)) || TextUtils.isEmpty(title)) {
            if ((!TextUtils.isEmpty(profile)) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
                sTitle = profile;
                sContent = profile;
            } else {
                sTitle = profile;
                sContent = title;
            }
        } else {
            sTitle = title;
            sContent = title;
        }

        // The provider must be set before share(), since share() reads the content for that
        // channel.
        shareMenu.setContentProvider(new WebPageShareProvider(this, sTitle, shareText, sContent, url));
        shareMenu.share(shareChannel);
    }

    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        // Only one multi-file request is held at a time, so a pending one is answered with null
        // before the new callback is stored.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = filePathCallback;
        Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera entry gets a fresh temp file as EXTRA_OUTPUT. If the file cannot be made,
        // picIntent is set to null and the chooser offers only the content picker.
        if (picIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                picIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                Logger.logError("CusWebViewActivity", "Unable to create Image File", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The "file:" form is kept so onActivityResult can turn it back into a Uri with
                // Uri.parse.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                picIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                picIntent = null;
            }
        }

        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");
        Intent[] intentArray;
        // EXTRA_INITIAL_INTENTS takes an array, so an empty one is passed when there is no camera
        // entry.
        if (picIntent != null) {
            intentArray = new Intent[]{picIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // The content picker is the chooser's main intent, and the camera is added as an extra
        // entry; the result comes back with request code 36.
        startActivityForResult(chooser, 36);
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread, so UI work is handed
     * to runOnUiThread or mHandler.
     */
    final class JsBridge {
        final ShopWebViewActivity activity = ShopWebViewActivity.this;


        @JavascriptInterface
        public void updateShopCart(int shopCart) {
            // Moves the cart count onto the UI thread through an UpdateCountRunnable.
            runOnUiThread(new UpdateCountRunnable(this, shopCart));

        }

        @JavascriptInterface
        public void wxpay(String param) {
            try {
                System.out.println("payTask:::" + param);
                // Expects JSON shaped as {responseData:{app_response:{...}}}. A missing key or bad
                // JSON throws and is swallowed by the empty catch, so the page gets no reply.
                JSONObject json = new JSONObject(param);
                // 解析订单数据
                JSONObject data = json.getJSONObject("responseData");
                JSONObject order = data.getJSONObject("app_response");
                // A retcode in app_response marks an error, and retmsg from the outer object is
                // logged; otherwise each order field is copied into a PayReq.
                if (null != order && !order.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = order.getString("appid");
                    req.partnerId = order.getString("partnerid");
                    req.prepayId = order.getString("prepayid");
                    req.nonceStr = order.getString("noncestr");
                    req.timeStamp = order.getString("timestamp");
                    req.packageValue = order.getString("package");
                    req.sign = order.getString("sign");
                    req.extData = "app data";
                    // Sent through the wxApi registered in onCreate.
                    wxApi.sendReq(req);
                } else {
                    Log.d("PAY_GET", "返回错误" + json.getString("retmsg"));
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void alipay(String param) {
            // Turns HTML-escaped ampersands back into plain ones, so "a=1&amp;b=2" becomes
            // "a=1&b=2" before it is handed to the payment task.
            String payInfo = param.replaceAll("&amp;", "&");
            final PayTask alipay = new PayTask(ShopWebViewActivity.this);
            if (!TextUtils.isEmpty(param)) {
                // The PayTask is created even for empty input, but an AlipayTask is started on a
                // new thread only when param is non-empty.
                Thread payThread = new Thread(new AlipayTask(this, payInfo, alipay));
                payThread.start();
            }
        }

        @JavascriptInterface
        public void showShareView(final String content, final String url, String profile, final String shareText) {
            // 这个方法并不运行在主线程中
            mHandler.post(new ShopLoadTask(this, content, profile, url, shareText));
        }
    }

    /**
     * ShopHandler receives the ShopLoadTask posted by showShareView; its code is not part of this
     * class.
     */
    Handler mHandler = new ShopHandler(this);

    /**
     * 文件下载监听
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are not handled in place; the URL goes to openBrowserSafely, which opens
            // it in a new instance of this activity.
            openBrowserSafely(url);
        }
    }

    /**
     * 商城WebChromeClient，处理弹窗、标题和文件选择
     */
    class WebChromeDelegate extends WebChromeClient {
        final ShopWebViewActivity activity = ShopWebViewActivity.this;

        private WebChromeDelegate() {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Page titles show as they arrive, but onPageFinished then sets one of its two fixed
            // titles.
            if (!TextUtils.isEmpty(title)) {
                setTitleMiddleText(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true means the app shows the alert itself. The dialog cannot be dismissed
            // without a button, so the JsResult is always resolved.
            pendingJsResult = result;
            new AlertDialog.Builder(ShopWebViewActivity.this)
                    .setTitle(R.string.dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            pendingJsResult.confirm();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            pendingJsResult.cancel();
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();

            return true;
        }

        /**
         * These three overloads are the single-Uri picker hooks that older WebViews call; all go
         * to openFileChooser3 and ignore the accept and capture hints.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser3(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser3(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser3(uploadMsg);
        }

        /**
         * Used on API 21 and up. Returning true means the callback will be answered later, in
         * onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openImageChooser(filePathCallback);
            return true;
        }
    }

    /**
     * Stores the single-Uri callback and opens an image-only content picker with request code 18.
     */
    private void openFileChooser3(ValueCallback<Uri> uploadMsg) {
        uploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 18);
    }

    /**
     * 商城WebViewClient 处理具体的商城页面加载和相关业务
     */
    class WebViewDelegate extends WebViewClient {
        final ShopWebViewActivity activity = ShopWebViewActivity.this;

        private WebViewDelegate() {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so that page stays blank.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar that onPageStarted showed.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
            // Each finished page sets one of two fixed titles, and showProductDetail lasts for
            // only one finished page.
            if (showProductDetail) {
                setTitleMiddleText("商品详情");
                showProductDetail = false;
            } else {
                setTitleMiddleText("积分商城");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("url:" + url);
            // These checks only set flags; the URL still goes through the branches below.
            if (!TextUtils.isEmpty(url) && url.contains("web/shop/myOrders")) {
                ordersPending = false;
            } else if (url.contains("web/shop/detail")) {
                showProductDetail = true;
            }
            if (url.startsWith("xmnews://")) {
                String params = "";
                int index = url.indexOf('?');
                if (index > -1) {
                    params = url.substring(9, index);
                } else {
                    params = url.substring(9);
                }
                // 新闻
                if (url.startsWith("xmnews://news/")) {
                    // For "news/42" the id is sparams[1], 42. The extra argument is the decoded
                    // text after the first "=" in the whole URL.
                    String[] sparams = params.split("/");
                    NewsPageActivity.start(ShopWebViewActivity.this, Long.valueOf(sparams[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                    return true;
                }
                // 攻略
                else if (url.startsWith("xmnews://strategy/")) {
                    // Strategy, non-government image, video and comment links are consumed here
                    // with no action, so the WebView never tries to load them.
                    return true;
                }
                // 图集
                else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
                    return true;
                }
                // 视频
                else if (url.startsWith("xmnews://video/")) {
                    return true;

                }
                // 精彩评论
                else if (url.startsWith("xmnews://comments/")) {
                    return true;

                }
                // 打开链接
                else if (url.startsWith("xmnews://browser?url=")) {
                    launch(ShopWebViewActivity.this, URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                    return true;
                }
                // 微博分享
                else if (url.startsWith("xmnews://share/sina")) {
                    String[] param = params.split("/");
                    for (String aParam : param) {
                        Logger.logDebug("params:" + aParam);
                    }
                    // Share links need five segments: "share/qq/T/U/P" splits to [share, qq, T, U,
                    // P], giving title T, URL U and profile P. The share text is the decoded text
                    // after the first "=". Fewer segments are consumed silently, and the three
                    // share branches that follow use the same layout.
                    if (param.length >= 5) {
                        showShareMenu(ShareChannel.WEIBO, URLDecoder.decode(param[2]), URLDecoder.decode(param[3]), URLDecoder.decode(param[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                    return true;
                }
                // 分享微信朋友圈
                else if (url.startsWith("xmnews://share/wxfriend")) {
                    String[] param = params.split("/");
                    for (String aParam : param) {
                        Logger.logDebug("params:" + aParam);
                    }
                    if (param.length >= 5) {
                        showShareMenu(ShareChannel.WECHAT_TIMELINE, URLDecoder.decode(param[2]), URLDecoder.decode(param[3]), URLDecoder.decode(param[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                    return true;
                }
                // 分享微信
                else if (url.startsWith("xmnews://share/weixin")) {
                    String[] param = params.split("/");
                    for (String aParam : param) {
                        Logger.logDebug("params:" + aParam);
                    }
                    if (param.length >= 5) {
                        showShareMenu(ShareChannel.WECHAT, URLDecoder.decode(param[2]), URLDecoder.decode(param[3]), URLDecoder.decode(param[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                    return true;
                }
                // 分享QQ
                else if (url.startsWith("xmnews://share/qq")) {
                    String[] param = params.split("/");
                    for (String aParam : param) {
                        Logger.logDebug("params:" + aParam);
                    }
                    if (param.length >= 5) {
                        showShareMenu(ShareChannel.QQ, URLDecoder.decode(param[2]), URLDecoder.decode(param[3]), URLDecoder.decode(param[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                    return true;
                }
                // 拨打电话
                else if (url.startsWith("xmnews://phone/")) {
                    // "phone/12345" gives the number 12345. ACTION_DIAL only opens the dialer with
                    // it filled in; a missing dialer app leads to a toast.
                    Uri uri = Uri.parse("tel:" + params.split("/")[1]);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        showToastRes(R.string.open_app_failed);
                    }
                    return true;
                }
                // 显示地图
                else if (url.startsWith("xmnews://map/")) {
                    String[] sparams = params.split("/");
                    // Needs "map/lat/lon/name/address". Lat and lon are parsed as doubles, and
                    // name and address are URL-decoded; with fewer segments a toast is shown
                    // instead.
                    if (sparams.length >= 5) {
                        Position position = new Position();
                        position.setLat(Double.valueOf(sparams[1]));
                        position.setLon(Double.valueOf(sparams[2]));
                        position.setName(URLDecoder.decode(sparams[3]));
                        position.setAddress(URLDecoder.decode(sparams[4]));
                        MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(ShopWebViewActivity.this, 0);
                        builder.setPosition(position);
                        builder.start();
                    } else {
                        showToastRes(R.string.no_image_to_preview);
                    }
                    return true;
                }
                // 获取用户信息
                else if (url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(webView.getUrl())) {
                    if (userManager.isLoggedIn()) {
                        // 参数按JS字符串转义，避免特殊字符破坏脚本
                        webView.loadUrl("javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(DeviceUtil.getDeviceId())) + ")");
                        // After the user data is pushed, the current page's info is fetched again.
                        fetchPageInfo(webView.getUrl());
                    } else {
                        // When no user is logged in, login starts with a ShopLoginCallback, and
                        // the page gets no user data this time.
                        LoginActivity.startWithCallback(ShopWebViewActivity.this, new ShopLoginCallback(this));
                    }
                    return true;

                }
                // 政务
                else if (url.startsWith("xmnews://image/government")) {

                    String[] sparams = params.split("/");

                    // For "image/government/3" the start index is 3. A missing or non-numeric
                    // segment leaves it at 0.
                    int position = 0;
                    try {
                        position = Integer.parseInt(sparams[2]);
                    } catch (Exception e) {
                    }
                    ArrayList<String> imgUrls = new ArrayList<>();
                    String imgParam = Uri.parse(url).getQueryParameter("url");
                    // The url query value must be wrapped in brackets, so "[a,b]" yields a and b;
                    // any other form opens the viewer with an empty list.
                    if (imgParam.startsWith("[") && imgParam.endsWith("]")) {
                        String[] tmp = imgParam.substring(1, imgParam.length() - 1).split(",");
                        for (String anImages : tmp) {
                            imgUrls.add(anImages);
                        }
                    }
                    BigImageViewActivity.launch(ShopWebViewActivity.this, imgUrls, position);
                    return true;
                }
                return true;
            } else {
                // 支付宝支付
                PayTask payTask = new PayTask(ShopWebViewActivity.this);
                // 判断是否为H5支付url地址
                String payInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
                // A non-empty result means the URL is an H5 payment page; payment then runs in a
                // PayRunnable on a new thread, and the URL is not loaded.
                if (!TextUtils.isEmpty(payInfo)) {
                    System.out.println("paytask:::::" + url);
                    Thread payThread = new Thread(new PayRunnable(this, payInfo, payTask, view));
                    payThread.start();
                    return true;
                }
            }

            // Other URLs fall to the default client, which returns false, so the WebView loads
            // them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

}
