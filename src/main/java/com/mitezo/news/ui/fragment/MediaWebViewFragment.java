package com.mitezo.news.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.api.SocialPlatform;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.MainMapEnterActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.karumi.dexter.Dexter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.badoo.mobile.util.WeakHandler;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * State is shared across the chrome client, the bridge and onActivityResult: pending chooser
 * callbacks, the camera file and its URI, and the pending alert result are kept in fields so a
 * later callback can finish what an earlier one began.
 */
public class MediaWebViewFragment extends BaseFragment {
    /**
     * Output URI given to the camera; onActivityResult falls back to it when a successful
     * request-36 result carries no data URI.
     */
    Uri cameraPhotoUri;
    /**
     * Result of the page alert currently shown, kept so the dialog's button listeners can act on
     * it after onJsAlert has returned.
     */
    JsResult pendingJsResult;
    /**
     * Created once by showShareDialog; while it is non-null, further showShareDialog calls do
     * nothing.
     */
    ShareDialog shareDialog;
    private String cameraPhotoPath;
    private ShareManager shareManager;
    /**
     * Pending multi-file callback from onShowFileChooser, answered and cleared under request code
     * 36.
     */
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Pending single-file callback from the legacy openFileChooser hooks, answered and cleared
     * under request code 18.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Created and registered in initViews; wxpay depends on that having happened first.
     */
    private IWXAPI wxApi;
    private String TAG = "MediaWebViewFragment";
    @BindView(R.id.web_view)
    WebView mWebView;
    String homeUrl = ApiEndpoints.getApiHost() + "/web/special/content/86";
    File cameraPhotoFile = null;

    HashMap<String, String> extraParams = new HashMap<>();


    /**
     * Bridge methods run on a thread owned by the WebView, so the share and order-page requests
     * are posted through this handler rather than run in place.
     */
    Handler handler = new WebPayMessageHandler(this);

    /**
     * Sets up script, the "app" bridge, the clients and storage; initViews calls it before the
     * first page is fetched, so interception and the bridge are already in place for that page.
     */
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources instead of
            // blocking all of them; the setting exists only from Lollipop onward.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebClient());
        mWebView.setWebChromeClient(new ChromeClient());
        // Page script reaches JsBridge as the global object app, e.g. app.wxpay(json).
        mWebView.addJavascriptInterface(new JsBridge(), "app");
        mWebView.setDownloadListener(new DownloadHandler());

        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtil.getDirPath(32));
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);

        settings.setLoadWithOverviewMode(true);
    }


    /**
     * Registers the WeChat app id before any page can call wxpay, then configures the view and
     * queues the home page.
     */
    @Override
    public void initViews() {

        wxApi = WXAPIFactory.createWXAPI(getContext(), SocialPlatform.WECHAT.appId);
        wxApi.registerApp(SocialPlatform.WECHAT.appId);

        initWebView();
        fetchPage(homeUrl);
    }

    /**
     * Consumes a back request inside the page history: while the WebView can go back, it steps
     * back and returns true; only when there is no history does the base class decide.
     */
    @Override
    public boolean isLazyLoadSupported() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.isLazyLoadSupported();
        }
    }

    private WeakHandler delayHandler = new WeakHandler();

    /**
     * Queues a UrlLoader task for url on delayHandler instead of acting in place, so a caller
     * inside a WebView callback, such as the get/user branch, returns first.
     */
    final void fetchPage(String url) {
        delayHandler.post(new UrlLoader(this, url));
    }

    /**
     * Opens url in whichever app handles ACTION_VIEW; any exception, such as no matching activity,
     * shows a toast and returns false.
     */
    private boolean openExternalUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        } catch (Exception e) {
            showToast(R.string.open_link_failed);

            return false;
        }
        return true;
    }

    /**
     * Offers the gallery in one chooser, plus the camera when a camera app exists and a file could
     * be made; the result returns to onActivityResult under request code 36.
     */
    private void openImageChooser(ValueCallback<Uri[]> filePathCallbacks) {
        // An earlier request that is still waiting is answered with null first, so it is not left
        // open once its callback is replaced.
        if (this.filePathCallbacks != null) {
            this.filePathCallbacks.onReceiveValue(null);
        }
        this.filePathCallbacks = filePathCallbacks;
        // Create the camera capture Intent
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // Each capture gets its own file, named from currentTimeMillis plus .png.
                cameraPhotoFile = FileUtil.createFile(8, System.currentTimeMillis() + ".png");
                cameraPhotoPath = cameraPhotoFile.getPath();
            } catch (Exception ex) {
                // Error occurred while creating the File
                Logger.logError(TAG, "Unable to create Image File", ex);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 添加这一句表示对目标应用临时授权该Uri所代表的文件
            }
            // Continue only if the File was successfully created
            if (cameraPhotoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraPhotoUri = FileProvider.getUriForFile(getContext(), "com.mitezo.news.fileprovider", cameraPhotoFile);     //通过FileProvider创建一个content类型的Uri
                } else {
                    cameraPhotoUri = Uri.fromFile(cameraPhotoFile);
                }
                // The "output" extra tells the camera where to write the full photo, which is why
                // a successful camera result can arrive with no data URI.
                takePictureIntent.putExtra("output", cameraPhotoUri);

            } else {
                // Without a file the camera entry is dropped, leaving only the gallery picker.
                takePictureIntent = null;
            }
        }

        Logger.logError(TAG, "mCameraPhotoPath:" + cameraPhotoPath);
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
        // The gallery picker is the main choice and the camera is added as an extra initial entry;
        // with an empty array, only the picker is offered.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // 36 must match the onActivityResult branch that answers filePathCallbacks.
        startActivityForResult(chooserIntent, 36);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media_webview, container, false);
        // Binds mWebView through ButterKnife, so every use of mWebView depends on this having run.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Hands the picked file (or the camera's photo) to the page's file-chooser callback, as the
     * meeting page does; a cancelled pick answers none, so the page can ask again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed activity, or one that returns no intent, yields null here.
        Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        // Request codes separate the two callback styles: 18 comes from openFileChooser4 and 36
        // from openImageChooser.
        if (requestCode == 18 && filePathCallback != null) {
            filePathCallback.onReceiveValue(picked);
            // Clearing the field marks the request as answered, so a later result cannot answer it
            // a second time.
            filePathCallback = null;
        } else if (requestCode == 36 && filePathCallbacks != null) {
            // RESULT_OK with no data URI means the camera wrote to cameraPhotoUri, so that URI is
            // used; e.g. RESULT_OK with data == null gives [cameraPhotoUri], while RESULT_CANCELED
            // gives null.
            if (picked == null && resultCode == Activity.RESULT_OK) {
                picked = cameraPhotoUri;
            }
            filePathCallbacks.onReceiveValue(picked == null ? null : new Uri[]{picked});
            filePathCallbacks = null;
        }
    }

    /**
     * Legacy single-file path: stores the callback and opens an image picker under request code
     * 18, without a camera entry.
     */
    private void openFileChooser4(ValueCallback<Uri> uploadMsg) {
        filePathCallback = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), 18);
    }

    final class JsBridge {
        final MediaWebViewFragment fragment = MediaWebViewFragment.this;

        @JavascriptInterface
        public void alipay(final String payInfo) {
            // Entity-escaped ampersands from the page are turned back into plain ones, e.g.
            // a=1&amp;b=2 becomes a=1&b=2, before the order string reaches PayRunnable.
            final String orderInfo = payInfo.replaceAll("&amp;", "&");
            final PayTask alipay = new PayTask(getActivity());
            // Payment runs on a new thread through PayRunnable; an empty payInfo starts nothing.
            if (!TextUtils.isEmpty(payInfo))
                new Thread(new PayRunnable(this, orderInfo, alipay)).start();
        }

        @android.webkit.JavascriptInterface
        public void showShareButton(String callbackURL, String shareContent, String shareUrl, String shareTitle) {
            // Posted through handler rather than run on the bridge thread; showShareView below
            // follows the same path with ShareDialogRunnable.
            handler.post(new ShareRunnable(this, callbackURL, shareUrl, shareContent, shareTitle));
        }

        @android.webkit.JavascriptInterface

        public void showShareView(String callbackURL, String shareContent, String shareUrl, String shareTitle) {
            handler.post(new ShareDialogRunnable(this, callbackURL, shareUrl, shareContent, shareTitle));
        }

        @JavascriptInterface
        public void delete_order() {
            // loadUrl is posted because WebView methods must be called on the thread the view
            // belongs to; the current page is replaced by the fixed orders page.
            handler.post(() -> mWebView.loadUrl("http://www.newsportal.example/web/shop/myOrders"));

        }

        @JavascriptInterface
        public void pop() {
            // Shows a fixed confirmation toast directly from the bridge call.
            showToast("举报成功");

        }

        @JavascriptInterface
        public void returnMedia() {
            // Posts a SubCollectChangeEvent for whatever subscribes on the event bus; no view work
            // is done here.
            EventBusHelper.post(new SubCollectChangeEvent());
        }

        @JavascriptInterface
        public void wxpay(String payTask) {

            try {
                System.out.println("payTask:::" + payTask);

                JSONObject jsonObject = new JSONObject(payTask);
                JSONObject jsonObject1 = jsonObject.getJSONObject("responseData");
                JSONObject jsonObject2 = jsonObject1.getJSONObject("app_response");
                //解析微信支付返回的信息
                if (jsonObject2 != null && !jsonObject2.has("retcode")) {
                    PayReq req = new PayReq();
                    req.appId = jsonObject2.getString("appid");
                    req.partnerId = jsonObject2.getString("partnerid");
                    req.prepayId = jsonObject2.getString("prepayid");
                    req.nonceStr = jsonObject2.getString("noncestr");
                    req.timeStamp = jsonObject2.getString("timestamp");
                    req.packageValue = jsonObject2.getString("package");
                    req.sign = jsonObject2.getString("sign");
                    req.extData = "app data";
                    wxApi.sendReq(req);

                } else {
                    Log.d("PAY_GET", "返回错误" + jsonObject.getString("retmsg"));
                }
            } catch (Exception e) {
                Logger.logError("PAY_GET", "异常：" + e.getMessage());
            }

        }
    }

    class ChromeClient extends WebChromeClient {
        final MediaWebViewFragment fragment = MediaWebViewFragment.this;

        /**
         * Android 6 and later need runtime grants: if storage read or camera is not granted, both
         * missing ones are requested with code 1 and false is returned, so the callback is not
         * kept and the page must ask again. With both granted, openImageChooser keeps the
         * callback, and true tells WebView that a result will follow.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (Build.VERSION.SDK_INT > 22) {
                List<String> perListeners = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    perListeners.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    perListeners.add(Manifest.permission.CAMERA);
                }
                if (!perListeners.isEmpty()) {
                    ActivityCompat.requestPermissions(getActivity(), perListeners.toArray(new String[perListeners.size()]), 1);
                    return false;
                }
            }
            openImageChooser(filePathCallback);
            return true;
        }

        /**
         * Replaces the browser alert with a dialog that back or an outside touch cannot dismiss,
         * so only its two buttons close it; returning true stops WebView from showing its own.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            pendingJsResult = result;
            new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_title).setMessage(message)
                    .setPositiveButton(R.string.confirm, new ConfirmDialogClickListener(this))
                    .setNegativeButton(R.string.cancel, new CancelPayDialogListener(this))
                    .setCancelable(false).create().show();
            return true;
        }


        /**
         * The openFileChooser overloads are the older entry points used before onShowFileChooser;
         * all three pass one Uri callback to openFileChooser4 and ignore the accept type and
         * capture hints.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            openFileChooser4(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser4(uploadMsg);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser4(uploadMsg);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    class WebClient extends WebViewClient {
        final MediaWebViewFragment fragment = MediaWebViewFragment.this;
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.logDebug("url:" + url);
            if (url.startsWith("xmnews://")) {
                int pos = url.indexOf('?');
                String path;
                if (pos > -1) {
                    path = url.substring(9, pos);
                } else {
                    path = url.substring(9);
                }
                // Branches are tested in order with startsWith, so a prefix listed after a shorter
                // prefix it begins with would never be reached; image/government is kept out of
                // the generic image branch for this reason.
                if (url.startsWith("xmnews://news/")) {
                    String[] params = path.split("/");
                    NewsPageActivity.start(getContext(), Long.valueOf(params[1]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                } else if (url.startsWith("xmnews://share/saveimg/url")) {
                    // 保存图片
                    String[] params = path.split("=");
                    if (!TextUtils.isEmpty(params[1])) {
                        String[] imgName = params[1].split("/");
                        String storeName = imgName[imgName.length - 1];
                        String fileUrl = ApiEndpoints.getApiHost() + params[1];
                        downloadFile(fileUrl, storeName);
                    }
                } else if (url.startsWith("xmnews://strategy/")) {
                    // 查看攻略详情

                } else if (url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
                    // 查看大图

                } else if (url.startsWith("xmnews://video/")) {
                    // 查看视频

                } else if (url.startsWith("xmnews://comments/")) {
                    // 查看评论
                } else if (url.startsWith("xmnews://browser?url=")) {
                    // 打开外部网页
                    CusWebViewActivity.openPage(getContext(), URLDecoder.decode(url.substring(url.indexOf('=') + 1)), "");
                } else if (url.startsWith("xmnews://share/info")) {
                    // Parts are only logged here; no share starts.
                    String[] params = path.split("/");
                    for (String param : params) {
                        Logger.logDebug("params:" + param);
                    }
                } else if (url.startsWith("xmnews://share/sina")) {
                    // Share paths have the form share/<channel>/<logo>/<title>/<desc>, which gives
                    // five parts; the callback URL is everything after the first '=' in the whole
                    // URL.
                    String[] params = path.split("/");
                    for (String param : params) {
                        Logger.logDebug("params:" + param);
                    }
                    // With fewer than five parts nothing is shared; parts 2, 3 and 4 are passed as
                    // logo, title and desc in that order.
                    if (params.length >= 5) {
                        showPlatformShareDialog(ShareChannel.WEIBO, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                } else if (url.startsWith("xmnews://share/wxfriend")) {
                    String[] params = path.split("/");
                    for (String param : params) {
                        Logger.logDebug("params:" + param);
                    }
                    if (params.length >= 5) {
                        // Same layout as the sina branch, sent to the WeChat timeline; the weixin
                        // and qq branches below differ only in channel.
                        showPlatformShareDialog(ShareChannel.WECHAT_TIMELINE, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                } else if (url.startsWith("xmnews://share/weixin")) {
                    String[] params = path.split("/");
                    for (String param : params) {
                        Logger.logDebug("params:" + param);
                    }
                    if (params.length >= 5) {
                        showPlatformShareDialog(ShareChannel.WECHAT, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                } else if (url.startsWith("xmnews://share/qq")) {
                    String[] params = path.split("/");
                    for (String param : params) {
                        Logger.logDebug("params:" + param);
                    }
                    if (params.length >= 5) {
                        showPlatformShareDialog(ShareChannel.QQ, URLDecoder.decode(params[2]), URLDecoder.decode(params[3]), URLDecoder.decode(params[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                    }
                } else if (url.startsWith("xmnews://phone/")) {
                    String[] params = path.split("/");
                    Uri data = Uri.parse("tel:" + params[1]);
                    Intent intent = new Intent(Intent.ACTION_DIAL, data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        showToast(R.string.open_app_failed);
                    }
                } else if (url.startsWith("xmnews://map/")) {
                    String[] params = path.split("/");
                    if (params.length >= 5) {
                        Position position = new Position();
                        position.setLat(Double.valueOf(params[1]));
                        position.setLon(Double.valueOf(params[2]));
                        position.setName(URLDecoder.decode(params[3]));
                        position.setAddress(URLDecoder.decode(params[4]));
                        MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(getContext(), 0);
                        builder.setPosition(position);
                        builder.start();
                    } else {
                        showToast(R.string.no_image_to_preview);
                    }
                } else if (url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(mWebView.getUrl())) {
                    if (LoginManager.getInstance(getContext()).isLoggedIn()) {
                        // Values are quoted as JS string literals so quotes in user data cannot break the script
                        mWebView.loadUrl("javascript:revelationid(" + JSONObject.quote(String.valueOf(LoginManager.getInstance(getContext()).getUser().id)) + "," + JSONObject.quote(String.valueOf(LoginManager.getInstance(getContext()).getUser().phone)) + "," + JSONObject.quote(String.valueOf(LoginManager.getInstance(getContext()).getUser().nickname)) + "," + JSONObject.quote(String.valueOf(DeviceUtil.getDeviceId())) + ")");
                        // After the script call, the current page is queued through fetchPage.
                        fetchPage(mWebView.getUrl());
                    } else {
                        // When no user is logged in, login starts with a WebLoginCallback that
                        // holds this client.
                        LoginActivity.startWithCallback(getContext(), new WebLoginCallback(this));
                    }
                } else if (url.startsWith("xmnews://image/government")) {
                    // 查看大图
                    String[] params = path.split("/");
                    int index = 0;
                    try {
                        index = Integer.parseInt(params[2]);
                    } catch (Exception e) {

                    }

                    ArrayList<String> imageUrls = new ArrayList<>();
                    Uri uri = Uri.parse(url);
                    String imageUrlsParameter = uri.getQueryParameter("url");
                    // Only a bracketed list is used: [a.png,b.png] yields a.png and b.png; without
                    // brackets the list stays empty.
                    if (imageUrlsParameter.startsWith("[") && imageUrlsParameter.endsWith("]")) {
                        imageUrlsParameter = imageUrlsParameter.substring(1, imageUrlsParameter.length() - 1);
                        for (String imageUrl : imageUrlsParameter.split(",")) {
                            imageUrls.add(imageUrl);
                        }
                    }
                    BigImageViewActivity.launch(getContext(), imageUrls, index);
                }

                // Every xmnews link is reported as handled, including branches that do nothing, so
                // the WebView never tries to load the custom scheme.
                return true;
            } else {
                PayTask alipay = new PayTask(getActivity());
                // The Alipay SDK pulls order info out of a web-pay URL; a non-empty result marks
                // the link as a payment, which H5PayRunnable handles on a new thread.
                String orderInfo = alipay.fetchOrderInfoFromH5PayUrl(url);
                if (!TextUtils.isEmpty(orderInfo)) {
                    System.out.println("paytask:::::"+url);
                    new Thread(new H5PayRunnable(this, orderInfo, alipay, view)).start();
                    return true;
                } else {

                    // Any other link opens in a separate CusWebViewActivity with a fixed title,
                    // leaving this page where it is.
                    CusWebViewActivity.openPage(getContext(), url, "融产品 ");
                    return true;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }
    }

    /**
     * Downloads are not handled inside the app; the URL is passed to an external viewer through
     * openExternalUrl.
     */
    private class DownloadHandler implements DownloadListener {
        public DownloadHandler() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            openExternalUrl(url);
        }
    }

    public void downloadFile(final String url, final String fileName) {
        // Dexter checks the storage write permission, and ImagePermissionListener receives url and
        // fileName for the work that follows the check; onSameThread has the listener called on
        // the current thread.
        Dexter.withActivity(getActivity()).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new ImagePermissionListener(this, url, fileName)).withErrorListener(new SampleErrorListener()).onSameThread().check();
    }

    private void showPlatformShareDialog(final ShareChannel platform, String shareLogo, String shareTitle, String shareDesc, final String callbackURL) {

        if (shareManager == null) {
            // The cast means the host activity must be a BaseActivity; the manager is made once
            // and reused for later shares.
            shareManager = new ShareManager((BaseActivity) getActivity());
        }

        Logger.logDebug("showShareDialog:" + shareLogo + "," + shareDesc + "," + shareTitle + "," + callbackURL);
        String content = "";
        String title = "";
        // A blank or single-space desc with a logo uses the logo for both fields; a desc with a
        // blank or single-space logo uses the desc for both; otherwise title is logo and content
        // is desc. E.g. logo "A" with desc " " gives title A and content A.
        if ((TextUtils.isEmpty(shareDesc) || " ".equalsIgnoreCase(shareDesc)) && !TextUtils.isEmpty(shareLogo)) {
            title = shareLogo;
            content = shareLogo;
        } else if (!TextUtils.isEmpty(shareDesc) && (" ".equalsIgnoreCase(shareLogo) || TextUtils.isEmpty(shareLogo))) {
            title = shareDesc;
            content = shareDesc;
        } else {
            title = shareLogo;
            content = shareDesc;
        }

        // shareTitle is passed unchanged next to the chosen content and title, together with the
        // callback URL.
        shareManager.setContentProvider(new WebShareProvider(this, content, callbackURL, title, shareTitle));
        shareManager.share(platform);


    }

    /**
     * Uses the same title and content rules as showPlatformShareDialog, but the user picks the
     * channel in a ShareDialog; the dialog is built and shown only while shareDialog is null, so
     * later calls return without showing anything.
     */
    final void showShareDialog(String shareLogo, String shareTitle, String shareDesc, final String callbackURL) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(getContext());

            Logger.logDebug("showShareDialog:" + shareLogo + "," + shareDesc + "," + shareTitle + "," + callbackURL);
            String content = "";
            String title = "";
            if ((TextUtils.isEmpty(shareDesc) || " ".equalsIgnoreCase(shareDesc)) && !TextUtils.isEmpty(shareLogo)) {
                title = shareLogo;
                content = shareLogo;
            } else if (!TextUtils.isEmpty(shareDesc) && (" ".equalsIgnoreCase(shareLogo) || TextUtils.isEmpty(shareLogo))) {
                title = shareDesc;
                content = shareDesc;
            } else {
                title = shareLogo;
                content = shareDesc;
            }
            shareDialog.setOnPlatformClickListener(new ShareClickListener(this, content, callbackURL, title, shareTitle));
            shareDialog.show();
        }

    }


}
