package com.mitezo.news.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.ui.view.ShareDialog;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MeetingWebViewActivity extends BaseActivity {
    RelativeLayout containerLayout;
    TextView rightTitleText;
    LoginManager userManager;
    View titleLayout;
    WebView webView;
    ProgressBar progressBar;
    private String url;
    private String title;
    private boolean showBrowser;
    /**
     * Holds the JsResult of the alert currently on screen, because the alert dialog's button
     * listeners are separate objects.
     */
    JsResult pendingJsResult;
    private ShareManager shareManager;
    private ShareDialog shareDialog;

    /**
     * Used only by fetchData. Loaders are posted here instead of being run inline.
     */
    com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();

    /**
     * Wraps the URL in a MeetingWebLoader and posts it to the handler. Both the first load and the
     * reload after a user lookup go through this method.
     */
    void fetchData(String url) {
        MeetingWebLoader loader = new MeetingWebLoader(this, url);
        handler.post(loader);
    }

    /**
     * Opens the URL in a new instance of this activity with an empty title and showBrowser false.
     * Any exception from start3 becomes a toast and a false result.
     */
    private boolean openUrlSafely(String url) {
        try {
            start3(this, url, "");
            return true;
        } catch (Exception e) {
            showToastRes(R.string.give_open_link_error);
            return false;
        }
    }

    private void initData() {
        // Runs after initViews, so the WebView already has its clients and the "app" interface
        // when the loader is posted.
        fetchData(this.url);
        userManager = LoginManager.getInstance(this);
    }

    private File createImageFile() throws IOException {
        // The timestamp gives the name prefix. File.createTempFile adds a unique suffix, so two
        // captures within the same second still get distinct files.
        String file = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File imageFile = new File(FileUtil.getDirPath(8));
        return File.createTempFile("JPEG_" + file + "_", ".jpg", imageFile);
    }

    private void setupTitleBar() {
        setTitleLeftIcon(R.drawable.ic_back);
        // If the title is empty, no middle text is set here. This is the case for start3 launches,
        // which pass "". onReceivedTitle can fill it in later from the page.
        if (!TextUtils.isEmpty(this.title)) {
            setTitleMiddleText(this.title);
        }

        // The right-hand title view is inflated only when showBrowser is true. Otherwise
        // rightTitleText stays null.
        if (showBrowser) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_right, titleBar, false);
            rightTitleText = (TextView) view.findViewById(R.id.tv_text);
            setTitleRight(view);
        }
    }

    private void initViews() {
        containerLayout = (RelativeLayout) findViewById(R.id.lay_container);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        titleLayout = findViewById(com.mitezo.news.R.id.rl_title);
        // The layout's own title row is hidden. setupTitleBar fills in the base activity's title
        // bar.
        titleLayout.setVisibility(View.GONE);
        setupTitleBar();
        // Must run after webView is looked up above, because it dereferences webView immediately.
        configureWebView();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void configureWebView() {

        WebSettings settings = webView.getSettings();
        // Scripts must be enabled for the javascript: calls and the "app" interface to work.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content mode setting only exists on API 21 and up, so older devices keep
            // their default behaviour.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(new MeetingWebViewClient());
        webView.setWebChromeClient(new MeetingChromeClient());
        // Page scripts can call app.openQR(id) and app.getLatAndLng(). Methods without
        // @JavascriptInterface are not exposed on API 17 and up.
        webView.addJavascriptInterface(new JsInterface(), "app");
        webView.setDownloadListener(new FileDownloadListener());
        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtil.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
    }

    /**
     * Returns true only when a non-empty URL was found. A missing intent or missing extras leave
     * url null, and the result is then false.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
                // The app name is used only when the key is absent. start2 always writes
                // key_title, so an empty title from start3 stays empty.
                title = bundle.getString("key_title", getString(com.mitezo.news.R.string.app_name));
                // Defaults to true only when the key is missing. start2 always stores the caller's
                // value explicitly.
                showBrowser = bundle.getBoolean("key_show_browser", true);
            }
        }
        return !TextUtils.isEmpty(url);
    }

    /**
     * Set by showFileChooser to "file:" plus the absolute path of the temp image. It is used when
     * a camera result comes back with no data.
     */
    private String cameraPhotoPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result answers the matching pending callback with null and clears it. This
        // tells the page's file input that nothing was picked, so a later chooser can open.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == 18 && uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (requestCode == 36 && uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
            return;
        }
        switch (requestCode) {
            case 18:
                // Case 18 belongs to chooseFile and its single-Uri callback. The picked Uri is
                // null when no data came back.
                Uri result = data == null ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

                break;
            case CaptureActivity.REQUEST_CODE_SCAN: {
                String code = data.getStringExtra("code");
                String activityId = data.getStringExtra("id");
                // Scan results carry "id" and "code" extras. Both are escaped and passed to the
                // page function sign(id, code).
                webView.loadUrl("javascript:sign('" + escapeJs(activityId) + "','" + escapeJs(code) + "')");
                break;
            }

            // Case 36 belongs to showFileChooser and its Uri-array callback.
            case 36:
                Uri[] results = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = null;
                        // ClipData on the result intent needs API 16, so multi-item selections are
                        // only read there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            clipData = data.getClipData();
                        }
                        if (clipData != null) {
                            // Example: three items selected give results with three Uris, in the
                            // same order as the clip.
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                        // When a data string is present, it replaces any clip list with a single
                        // Uri parsed from it.
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    } else {
                        // A camera capture given EXTRA_OUTPUT returns no data intent. The photo is
                        // then reported by the path that was prepared before launch.
                        if (cameraPhotoPath != null) {
                            results = new Uri[]{Uri.parse(cameraPhotoPath)};
                        }
                    }
                }
                // The callback is nulled after this one answer, so the next chooser request starts
                // with nothing pending.
                uploadMessageArray.onReceiveValue(results);
                uploadMessageArray = null;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history first. The activity closes only when there is
        // no earlier page.
        if (this.webView.canGoBack())
            this.webView.goBack();
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_web_view);
        // Location lookup starts before the intent is checked. getLatLngString later reads the
        // city it produces.
        LocateManager.getInstance().locate();

        if (parseIntent()) {
            // The URL is logged at error level under the tag "CusWebView".
            Logger.logError("CusWebView", "url:" + url);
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
        if (webView != null) {
            // The WebView is detached from its parent before destroy(), because a WebView should
            // not be destroyed while still attached to a window.
            containerLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
        // one. onResume restarts them.
        webView.pauseTimers();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.resumeTimers();
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    public void onRightClick() {
        // In browser mode the right button opens the fixed cart page in a new instance. Otherwise
        // it shows the share dialog, but only if one has been set.
        if (showBrowser) {
            openUrlSafely("http://app.example/web/shop/shoppingCart");
        } else {
            if (shareDialog != null)
                shareDialog.show();
        }
    }

    /**
     * Convenience form that always launches with showBrowser false, so the new page gets no
     * right-hand title view.
     */
    public static boolean start3(Context context, String url, String title) {
        return start2(context, url, title, false);
    }

    public static boolean start2(Context context, String url, String title, boolean showBrowser) {
        // An empty or null URL starts nothing and returns false. This matches parseIntent, which
        // would close such an activity anyway.
        if (TextUtils.isEmpty(url))
            return false;
        // The extra keys here must match the ones parseIntent reads.
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowser);
        Intent intent = new Intent(context, MeetingWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this activity. Every launch
        // from start2 carries it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    HashMap<String, String> extraHeaders = new HashMap<>();
    /**
     * Pending single-Uri file callback, used by the openFileChooser overloads. It is answered in
     * onActivityResult case 18.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array file callback, from onShowFileChooser. It is answered in onActivityResult
     * case 36.
     */
    private ValueCallback<Uri[]> uploadMessageArray;

    // Makes a value safe to embed in a single-quoted JavaScript string of a javascript: URL
    private static String escapeJs(Object value) {
        // Backslashes are escaped first, so the backslashes added by the later replacements are
        // not doubled. "%" becomes \x25 because the javascript: URL is percent-decoded before it
        // runs. For example, a'b becomes a\'b. String.valueOf turns a null value into the text
        // null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("%", "\\x25")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }


    class MeetingWebViewClient extends WebViewClient {
        final MeetingWebViewActivity activity = MeetingWebViewActivity.this;


        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load. The page does not continue over an invalid
            // connection.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("url:" + url);
            // Every link with this scheme is handled natively and never loaded. Branches that do
            // not return fall through to the shared return true at the end.
            if (url.startsWith("xmnews://")) {
                int i = url.indexOf('?');
                String realUrl;
                if (i > -1)
                    realUrl = url.substring(9, i);
                else
                    realUrl = url.substring(9);

                if (url.startsWith("xmnews://news/")) {
                    String[] params = realUrl.split("/");
                    // params is ["news","123"] in that example, so newsId is 123. A missing or
                    // non-numeric segment throws here.
                    long newsId = Long.valueOf(params[1]);
                    // The target is everything after the first '=' in the whole link, URL-decoded.
                    String h5Url = url.substring(url.indexOf('=') + 1);
                    h5Url = URLDecoder.decode(h5Url);
                    NewsPageActivity.start(MeetingWebViewActivity.this, newsId, h5Url, "");
                    return true;
                } else if (url.startsWith("xmnews://strategy/")) {

                } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {

                } else if (url.startsWith("xmnews://video/")) {

                } else if (url.startsWith("xmnews://comments/")) {

                } else if (url.startsWith("xmnews://browser?url=")) // (native)打开指定的url
                {
                    String h5Url = url.substring(url.indexOf('=') + 1);
                    h5Url = URLDecoder.decode(h5Url);
                    // Opens the decoded page in a new instance of this activity instead of the
                    // current WebView.
                    start3(MeetingWebViewActivity.this, h5Url, "");
                    return true;
                } else if (url.startsWith("xmnews://share/sina")) //(native)分享新浪微博
                {

                    String[] params = realUrl.split("/");
                    for (String t : params)
                        Logger.logDebug("params:" + t);

                    if (params.length >= 5) {
                        String title1 = URLDecoder.decode(params[2]);
                        String image = URLDecoder.decode(params[3]);
                        String brief = URLDecoder.decode(params[4]);
                        String address = URLDecoder.decode(url.substring(url.indexOf('=') + 1));
                        showShareDialog(ShareChannel.WEIBO, title1, image, brief, address);

                    }
                    return true;
                } else if (url.startsWith("xmnews://share/wxfriend")) // (native)分享微信朋友圈
                {
                    String[] params = realUrl.split("/");
                    for (String t : params)
                        Logger.logDebug("params:" + t);
                    if (params.length >= 5) {

                        String title1 = URLDecoder.decode(params[2]);
                        String image = URLDecoder.decode(params[3]);
                        String brief = URLDecoder.decode(params[4]);
                        String address = URLDecoder.decode(url.substring(url.indexOf('=') + 1));

                        // Same segment layout as the sina branch, sent to WECHAT_TIMELINE.
                        showShareDialog(ShareChannel.WECHAT_TIMELINE, title1, image, brief, address);

                    }
                    return true;
                } else if (url.startsWith("xmnews://share/weixin")) // (native)分享微信好友
                {
                    String[] params = realUrl.split("/");

                    for (String t : params)
                        Logger.logDebug("params:" + t);

                    if (params.length >= 5) {

                        String title1 = URLDecoder.decode(params[2]);
                        String image = URLDecoder.decode(params[3]);
                        String brief = URLDecoder.decode(params[4]);
                        String address = URLDecoder.decode(url.substring(url.indexOf('=') + 1));

                        // Same segment layout as the sina branch, sent to WECHAT.
                        showShareDialog(ShareChannel.WECHAT, title1, image, brief, address);
                    }
                    return true;
                } else if (url.startsWith("xmnews://share/qq")) // (native)分享QQ好友
                {

                    String[] params = realUrl.split("/");
                    for (String t : params)
                        Logger.logDebug("params:" + t);

                    if (params.length >= 5) {
                        String title1 = URLDecoder.decode(params[2]);
                        String image = URLDecoder.decode(params[3]);
                        String brief = URLDecoder.decode(params[4]);
                        String address = URLDecoder.decode(url.substring(url.indexOf('=') + 1));
                        // Same segment layout as the sina branch, sent to QQ.
                        showShareDialog(ShareChannel.QQ, title1, image, brief, address);

                    }

                    return true;
                } else if (url.startsWith("xmnews://phone/")) // (native)拨打电话
                {
                    String[] params = realUrl.split("/");
                    String phone = params[1];

                    Uri number = Uri.parse("tel:" + phone);
                    // ACTION_DIAL only opens the dialer with the number filled in. If no app can
                    // take it, the exception becomes a toast.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(callIntent);
                    } catch (Exception e) {
                        showToastRes(R.string.driver_icon_decription);
                    }
                    return true;
                } else if (url.startsWith("xmnews://finish")) // (native)返回上一页
                {
                    finish();
                    return true;
                } else if (url.startsWith("xmnews://map/")) //(java)打开地图
                {


                    String[] params = realUrl.split("/");
                    if (params.length >= 5) {
                        Position position = new Position();
                        position.setLat(Double.valueOf(params[1]));
                        position.setLon(Double.valueOf(params[2]));
                        position.setName(URLDecoder.decode(params[3]));
                        position.setAddress(URLDecoder.decode(params[4]));
                        MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(MeetingWebViewActivity.this, 0);
                        builder.setPosition(position);
                        builder.start();
                    } else
                        showToastRes(R.string.get_position_error);

                    return true;
                } else if (url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(webView.getUrl())) {
                    if (userManager.isLoggedIn()) {
                        // Calls the page function revelationid with the user id, phone, nickname
                        // and device id, each escaped. The current page URL is then posted again
                        // through fetchData.
                        webView.loadUrl("javascript:revelationid('" + escapeJs(userManager.getUser().id) + "','" + escapeJs(userManager.getUser().phone) + "','" + escapeJs(userManager.getUser().nickname) + "','" + escapeJs(DeviceUtil.getDeviceId()) + "')");
                        String url1 = webView.getUrl();
                        fetchData(url1);
                    } else {
                        // Not logged in: login starts with a callback object. onLoginFailed below
                        // goes back if the login fails.
                        LoginActivity.startWithCallback(MeetingWebViewActivity.this, new RevelationLoginCallback(this));
                    }
                    return true;
                } else if (url.startsWith("xmnews://image/government")) {

                    String[] params = realUrl.split("/");

                    int index = 0;
                    try {
                        index = Integer.parseInt(params[2]);
                    } catch (Exception e) {

                    }

                    ArrayList<String> photos = new ArrayList<>();
                    Uri uri = Uri.parse(url);
                    String s = uri.getQueryParameter("url");

                    // A url parameter of [a,b] gives photos [a, b]. A value without both brackets
                    // leaves the list empty.
                    if (s.startsWith("[") && s.endsWith("]")) {
                        String t = s.substring(1, s.length() - 1);
                        String[] split = t.split(",");
                        for (String s1 : split) {
                            photos.add(s1);
                        }
                    }
                    BigImageViewActivity.launch(MeetingWebViewActivity.this, photos, index);
                    return true;

                }
                // every other xmnews link is consumed without loading it
                return true;
            }


            // PayTask looks at every non-xmnews URL. A non-empty order string means a payment
            // page, and that page is not loaded.
            PayTask alipay2 = new PayTask(MeetingWebViewActivity.this);
            String result2 = alipay2.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(result2)) {
                System.out.println("paytask:::::" + url);

                PayRunnable2 payRunnable = new PayRunnable2(this, result2, alipay2, view);
                // The payment runs on a new thread so the WebView callback is not blocked.
                Thread thread = new Thread(payRunnable);
                thread.start();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private void showShareDialog(ShareChannel shareChannel, String title, String image, String brief, String address) {
        // The ShareManager is created on first use and reused for later shares.
        if (shareManager == null)
            shareManager = new ShareManager(this);
        String content;
        String shareTitle;
        Logger.logDebug("showShareDialog:" + title + "," + brief + "," + image + "," + address);
        // A brief that is empty or a single space falls back to the title for both fields, and the
        // same happens the other way round. For example, title "T" with brief " " shares "T" as
        // both title and content.
        if ((" ".equalsIgnoreCase(brief) || TextUtils.isEmpty(brief)) && !TextUtils.isEmpty(title)) {
            content = title;
            shareTitle = content;
        } else if (!TextUtils.isEmpty(brief) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            content = brief;
            shareTitle = content;
        } else {
            shareTitle = title;
            content = brief;
        }

        MeetingShareContent shareContent = new MeetingShareContent(this, content, address, shareTitle, image);
        shareManager.setContentProvider(shareContent);
        shareManager.share(shareChannel);
    }

    private void chooseFile(ValueCallback<Uri> callback) {
        // Stores the callback for onActivityResult case 18. The picker only offers openable image
        // content.
        uploadMessage = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 18);
    }

    final class JsInterface {
        final MeetingWebViewActivity activity = MeetingWebViewActivity.this;

        @JavascriptInterface
        public void openQR(String id) {
            // Asks for CAMERA permission. MeetingCapturePermissionListener receives the activity
            // id to carry on with the scan.
            Dexter.withActivity(MeetingWebViewActivity.this)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new MeetingCapturePermissionListener(this, id))
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();
        }

        @JavascriptInterface
        public String getLatAndLng() {
            return getLatLngString();
        }
    }

    private String getLatLngString() {

        // The permission check is only started here. The value below is read from whatever city
        // LocateManager already holds.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MeetingPermissionListener(this))
                .withErrorListener(new SampleErrorListener())
                .onSameThread()
                .check();


        String result = "";
        City city = LocateManager.getInstance().getCity();
        // Returns "lat,lng", for example "24.4,118.1", when a city is known. Otherwise it returns
        // "" and starts a new location lookup for later calls.
        if (city != null)
            result = city.lat + "," + city.lng;
        else
            LocateManager.getInstance().locate();
        return result;
    }

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Answers an earlier pending callback with null before replacing it, so that request is
        // not left unanswered.
        if (uploadMessageArray != null) {
            uploadMessageArray.onReceiveValue(null);
        }
        uploadMessageArray = filePathCallback;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                // Error occurred while creating the File
                Logger.logError("CusWebViewActivity", "Unable to create Image File", ex);
            }
            if (photoFile != null) {
                // The "file:" form is what onActivityResult parses into a Uri when the camera
                // returns no data.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                // Without a photo file the camera option is dropped, and only the content picker
                // is offered.
                takePictureIntent = null;
            }
        }

        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The camera intent, if any, is shown next to the content picker in the same chooser.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        startActivityForResult(chooserIntent, 36);
    }

    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not saved. The URL is opened in a new instance of this activity.
            openUrlSafely(url);
        }
    }

    class MeetingChromeClient extends WebChromeClient {
        final MeetingWebViewActivity activity = MeetingWebViewActivity.this;


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Returning true means the page stays blocked until this JsResult is confirmed or
            // cancelled. The non-cancelable dialog makes the user press one of the two buttons.
            pendingJsResult = result;
            new AlertDialog.Builder(MeetingWebViewActivity.this)
                    .setTitle(R.string.new_message)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, new ConfirmDialogListener(this))
                    .setNegativeButton(R.string.cancel, new JsCancelDialogListener(this))
                    .setCancelable(false)
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty page title replaces the title bar text that came from the intent.
            if (!TextUtils.isEmpty(title)) {
                setTitleMiddleText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true takes ownership of filePathCallback. It must later be answered
            // through onActivityResult.
            showFileChooser(filePathCallback);
            return true;
        }

        /**
         * These overloads are not declared by the public WebChromeClient API. Older WebView
         * versions call them by name for single-file inputs.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            chooseFile(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            chooseFile(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            chooseFile(uploadMsg);
        }
    }

    @Override
    public void onLoginFailed() {
        // A failed login goes back in the WebView history, or closes the activity when there is no
        // earlier page.
        onBackPressed();
    }

}
