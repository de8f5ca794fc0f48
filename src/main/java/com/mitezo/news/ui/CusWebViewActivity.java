package com.mitezo.news.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mitezo.news.MyApplication;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.api.SocialPlatform;
import com.mitezo.news.data.model.Position;
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.ui.view.NormalDialog;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.util.BitmapUtil;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.FileUtil;
import com.mitezo.news.util.Logger;
import com.karumi.dexter.Dexter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mitezo.news.R;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.badoo.mobile.util.WeakHandler;

/**
 * Page state is shared between the toolbar and the WebView callbacks. onPageFinished and the
 * custom-scheme handler set deleteMode and the share icon; onTitleRightAction reads them;
 * onBackPressed resets them.
 */
public class CusWebViewActivity extends BaseActivity {

    WebView webView;
    ImageView backButton;
    TextView titleView;
    TextView deleteButton;

    /**
     * EXTRA：要显示的 URL，必须
     */
    String url;
    /**
     * EXTRA：标题，可选，缺省使用默认标题
     */
    String title;

    String desc;

    String imageUrl;
    /**
     * 是否显示"用浏览打开"按钮？
     */
    private boolean showBrowserButton;
    boolean showShareFlag;
    RelativeLayout webContainer;
    ProgressBar progressBar;
    /**
     * Pending result from onJsAlert, kept here so the dialog's button listeners can reach it; the
     * page's script stays blocked until it is answered.
     */
    JsResult jsResult;// js弹框事件处理对象

    ShareDialog shareDialog;

    LoginManager userManager;

    ImageView shareIcon;
    private IWXAPI wxApi;
    HashMap<String, String> extraParams = new HashMap<String, String>();
    /**
     * Callback from the older openFileChooser path. openFileChooser2 fills it, and
     * onActivityResult answers it once for CHOOSE_FILE_REQUESTCODE2, then clears it.
     */
    private ValueCallback<Uri> uploadCallbackSingle;
    /**
     * Callback from onShowFileChooser. openImageChooser replaces it, and onActivityResult answers
     * it once for ORDER_FILE_REUESTCODE (with URIs or null), then clears it.
     */
    private ValueCallback<Uri[]> uploadCallbackMulti;

    /**
     * URI passed to the camera as EXTRA_OUTPUT: a FileProvider content URI on API 24+, a file URI
     * below that.
     */
    Uri cameraPhotoUri;
    /**
     * Path of the camera target file. onActivityResult treats a non-empty file at this path as a
     * camera result rather than a gallery pick.
     */
    private String cameraPhotoPath;
    private ShareManager shareManager;
    File cameraImageFile = null;
    NormalDialog normalDialog;
    /**
     * True while the order-detail page is shown; onTitleRightAction then asks to delete instead of
     * sharing or opening the browser.
     */
    private boolean deleteMode;

    ImageView closeButton;

    /**
     * Collects each permission denied in onRequestPermissionsResult; the shown code only adds to
     * it.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    
    /**
     * Request codes must stay distinct, because onRequestPermissionsResult and onActivityResult
     * branch on them.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    
    private static final int CHOOSE_FILE_REQUESTCODE2 = 18;
    
    private static final int ORDER_FILE_REUESTCODE = 36;

    
    /**
     * JsBridge posts its UI work through this handler, because bridge methods are not called on
     * the UI thread.
     */
    Handler mHandler = new CusWebViewHandler(this);

    /**
     * Opens with the external-browser button turned off; the return value is as in
     * openPageWithBrowserFlag.
     */
    public static boolean openPage(Context context, String url, String title) {
        return openPageWithBrowserFlag(context, url, title, false);
    }

    /**
     * Posts the first page load, then fetches the LoginManager that the get/user scheme branch
     * uses.
     */
    private void initData() {
        requestWebData(url);
        userManager = LoginManager.getInstance(this);
    }

    /**
     * Returns false without starting anything when url is null or empty, otherwise true.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start the page.
     */
    public static boolean openPageWithBrowserFlag(Context context, String url,
            String title, boolean showBrowser) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putBoolean("key_show_browser", showBrowser);

        Intent intent = new Intent(context, CusWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;

    }

    /**
     * Works like openPageWithBrowserFlag but also passes share text, image and showShare. It
     * always turns the browser button off, so the toolbar icon serves sharing. parseIntentExtras
     * reads desc and image back only when showShare is true.
     */
    public static boolean openSharePage(Context context, String url,
            String title, String desc, String imageUrl, boolean showShare) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);
        bundle.putString("desc", desc);
        bundle.putString("image", imageUrl);
        bundle.putBoolean("showShare", showShare);
        bundle.putBoolean("key_show_browser", false);

        Intent intent = new Intent(context, CusWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
        return true;
    }

    @Override
    public void finish() {
        // If the home screen has not been started yet, MainActivity is launched before finishing,
        // so leaving this page lands in the app instead of closing it.
        if(!MyApplication.gContext.hasStartedHomePage()) {
           startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Two requests share this method: the camera-or-gallery chooser and the legacy single-file
        // picker. Each branch answers its callback once and nulls it, so the next chooser starts
        // fresh.
        switch (requestCode) {
        case ORDER_FILE_REUESTCODE:
            if (resultCode == Activity.RESULT_OK) {
                Log.e("CusWebViewActivity","------------------------------RESULT_OK"+cameraPhotoPath+(cameraPhotoPath != null && new File(cameraPhotoPath).exists()) +
                        this.getIntent().getDataString());
                // A camera shot is recognised by a non-empty file at cameraPhotoPath. If the
                // camera wrote 0 bytes, or the user picked from the gallery instead, control falls
                // to the else branch.
                if(!TextUtils.isEmpty(cameraPhotoPath) && new File(cameraPhotoPath).exists()&&new File(cameraPhotoPath).length()>0){   
                    Uri[] results = null;
                    if(cameraPhotoUri!=null){
                        // cameraPhotoUri only gates this step. The path returned by
                        // BitmapUtil.fixOrientation is what goes back to the page, as a file URI.
                        String filePath = BitmapUtil.fixOrientation(cameraPhotoPath);
                        Log.e("CusWebViewActivity","------------------------------result  "+filePath);
                        results = new Uri[] {Uri.fromFile(new File(filePath))};
                    }
                    Log.e("CusWebViewActivity","------------------------------resultes  "+results.toString());
                    uploadCallbackMulti.onReceiveValue(results);
                    uploadCallbackMulti = null;   
                }else{   
                   //选中的图片得Uri
                    String dataString = intent.getDataString();   
                    ClipData clipData = null;   
                    if (Build.VERSION.SDK_INT >= 16) {   
                        clipData = intent.getClipData();   
                    }   
                    Uri[] results = null;   
                    // A multi-select pick returns ClipData; picking three images, for example,
                    // yields three URIs.
                    if (clipData != null) {   
                        results = new Uri[clipData.getItemCount()];   
                        for (int i = 0; i < clipData.getItemCount(); i++) {   
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }   
                    }
                    // A single data URI, when present, replaces any ClipData results, so the page
                    // then receives exactly one URI.
                    if (dataString != null){   
                        results = new Uri[] {Uri.parse(dataString)};   
                    }

                    uploadCallbackMulti.onReceiveValue(results);
                    uploadCallbackMulti = null;   
             }      
            } else {
                // A cancelled pick is answered with null; WebView needs an answer to every chooser
                // callback before it will open another.
                uploadCallbackMulti.onReceiveValue(null);
                uploadCallbackMulti = null;  
            }  
            break;  
         case CHOOSE_FILE_REQUESTCODE2:
           // A null intent, as on cancel, is passed on as a null URI.
           Uri result = intent == null ? null : intent.getData();
             uploadCallbackSingle.onReceiveValue(result);
             uploadCallbackSingle = null;
             break; 
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks WebView history first. The share icon and deleteMode are reset here, and
        // onPageFinished sets deleteMode again for the page it lands on.
        if (webView.canGoBack()) {
            shareIcon.setVisibility(View.GONE);
            deleteMode = false;
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web_fullscreen);

        // Extras must be parsed before views are built, because initViews reads title and
        // showShareFlag. An empty url shows an error toast and closes the page.
        if (parseIntentExtras()) {
            Logger.logError("CusWebView", "url:" + url);
            // The WeChat API object is created and registered before the page loads, because the
            // wxpay bridge method sends its requests through it.
            wxApi = WXAPIFactory.createWXAPI(this,
                    SocialPlatform.WECHAT.appId);
            wxApi.registerApp(SocialPlatform.WECHAT.appId);

            initViews();
            initData();
        } else {
            showToastRes(R.string.err_url_invalid);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before destroy, since destroy is meant for a
        // view already out of the hierarchy. The null check covers an invalid URL, where onCreate
        // finishes before initViews assigns webView.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // 页面pause的时候暂停js
        webView.pauseTimers();
        // pauseTimers acts on every WebView in the process, which is why onResume has to call
        // resumeTimers again.
        webView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied permission is recorded and shows its own toast; denying both storage and
        // camera, for example, shows two toasts.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        String permission = permissions[i];
                        deniedPermissions.add(permission);
                        Toast.makeText(this, "权限被拒绝了", Toast.LENGTH_SHORT).show();
                    }
                }
                if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面resume的时候恢复js
        webView.onResume();
        webView.resumeTimers();

    }


    /**
     * Picks the toolbar right-side action in priority order. On an order-detail page it shows the
     * delete confirmation; otherwise it opens url externally when showBrowserButton is set;
     * otherwise it shows the share dialog, if one has been built. normalDialog is created once and
     * gets a fresh DeleteOrderDialogCallback on each call.
     */
    public void onTitleRightAction() {

        if (deleteMode) {
            if (normalDialog == null) {
                normalDialog = NormalDialog.create(this);
            }

            normalDialog.setCallback(new DeleteOrderDialogCallback(this));
            normalDialog.show();
            return;
        }

        if (showBrowserButton) {
            openInExternalBrowser(url);
        } else {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }
    }

    WeakHandler delayHandler = new WeakHandler();

    /**
     * The link is not loaded synchronously: it is wrapped in a WebUrlLoader and posted to
     * delayHandler, so it runs on a later pass of the current thread's looper.
     */
    void requestWebData(String webLink) {
        WebUrlLoader webUrlLoader = new WebUrlLoader(this, webLink);
        delayHandler.post(webUrlLoader);
    }

    /**
     * Hands url to any app that can view it. Returns false and shows a toast when parsing or
     * starting the activity throws, for example when no app handles the scheme.
     */
    private boolean openInExternalBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            return true;
        } catch (Exception e) {
            showToastRes(R.string.err_no_app_to_open_this);
        }
        return false;
    }

    /**
     * Offers the camera and the image picker in one chooser. Any earlier pending callback is
     * answered with null first, so WebView is not left waiting. The camera entry is added only
     * when a camera app resolves and the target file was created; otherwise only the picker
     * appears.
     */
    private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        if(uploadCallbackMulti != null) {
            uploadCallbackMulti.onReceiveValue(null);
        }
        uploadCallbackMulti = filePathCallback;

        // 调用照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try{
                cameraImageFile = FileUtil.createFile(8, System.currentTimeMillis() + ".png");
                cameraPhotoPath = cameraImageFile.getPath();
            } catch (Exception e) {
                Logger.logError("CusWebViewActivity", "Unable to create Image File", e);
            }

            // On API 24+ the camera gets a FileProvider content URI, because passing file URIs to
            // other apps throws there. The read-grant flag gives the camera app access to that
            // URI.
            if (Build.VERSION.SDK_INT >= 24) {
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Continue only if the File was successfully created
            if (cameraImageFile != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    cameraPhotoUri = FileProvider.getUriForFile(this, "com.mitezo.news.fileprovider", cameraImageFile);
                } else {
                    cameraPhotoUri = Uri.fromFile(cameraImageFile);
                }
               cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);

            } else {
                cameraIntent = null;
            }
        }

        Logger.logError("CusWebViewActivity", "mCameraPhotoPath:" + cameraPhotoPath);
        // 调用文件管理器，用于获取图片的Uri
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        getContentIntent.setType("image/*");

        // 选择意图
        Intent[] intentArray = cameraIntent!=null? new Intent[]{cameraIntent}: new Intent[0];
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, getContentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, ORDER_FILE_REUESTCODE);
    }

    /**
     * TargetApi covers setAllowFileAccessFromFileURLs, which was added in API 16. The bridge is
     * registered as "app", so page scripts call its methods on window.app.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initWebView() {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources that stricter
            // modes would block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.setWebViewClient(new BrowserWebViewClient());
        this.webView.setWebChromeClient(new BrowserChromeClient());

        this.webView.addJavascriptInterface(new JsBridge(), "app");
        this.webView.setDownloadListener(new DownloadHandler());

        settings.setDomStorageEnabled(true);
        settings.setAppCachePath(FileUtil.getDirPath(32));
        settings.setAllowFileAccess(true);
        // Local file access stays on, but pages loaded from file URLs cannot read other file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    /**
     * Builds and shows the dialog only on the first call; later calls do nothing, and the existing
     * dialog is reopened through onTitleRightAction. A blank title (empty or a single space) with
     * an image uses the image URL as both title and image. A title without an image uses the title
     * for both. For example, title " " and image "a.png" give title "a.png" and image "a.png".
     */
    void showShareDialog(String imageUrl, String url, String title, String desc) {
        if(shareDialog == null) {
            shareDialog = ShareDialog.create(this);
            Logger.logDebug("showShareDialog:" + imageUrl + "," + title + "," + url + "," + desc);
            String shareTitle = title;
            String shareImage = imageUrl;

            if((" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) && !TextUtils.isEmpty(imageUrl)) {
                shareTitle = imageUrl;
                shareImage = imageUrl;
            } else if(!TextUtils.isEmpty(title) && (" ".equalsIgnoreCase(imageUrl) || TextUtils.isEmpty(imageUrl))) {
                shareTitle = title;
                shareImage = title;
            }
            shareDialog.setOnPlatformClickListener(new CusWebPlatformClickListener(this, shareTitle, desc, shareImage, url));
            shareDialog.show();
        }
    }

    /**
     * Uses the same title/image fallback as showShareDialog, but shares straight to the given
     * channel with no dialog. ShareManager is created once and gets new content on each call.
     */
    private void showChannelShareDialog(ShareChannel channel, String imageUrl, String url, String title, String desc) {
        if(shareManager == null) {
            shareManager = new ShareManager(this);
        }
        Logger.logDebug("showShareDialog:" + imageUrl + "," + title + "," + url + "," + desc);
        String shareTitle = title;
        String shareImage = imageUrl;
        if((" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title)) && !TextUtils.isEmpty(imageUrl)) {
            shareTitle = imageUrl;
            shareImage = imageUrl;
        } else if(!TextUtils.isEmpty(title) && (" ".equalsIgnoreCase(imageUrl) || TextUtils.isEmpty(imageUrl))) {
            shareTitle = title;
            shareImage = title;
        }

        shareManager.setContentProvider(new CusWebShareContent(this, shareTitle, desc, shareImage, url));
        shareManager.share(channel);
    }

    /**
     * Returns true only when a non-empty url extra exists. The title falls back to the app name
     * only when its key is missing or null. An empty title stays empty: the layout's title text is
     * kept, and onReceivedTitle stops page titles from replacing it. showBrowserButton defaults to
     * true when its key is absent.
     */
    private boolean parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                url = bundle.getString("key_url");
                title = bundle.getString("key_title", getString(R.string.app_name));
                showBrowserButton = bundle.getBoolean(
                        "key_show_browser", true);
                showShareFlag = bundle.getBoolean("showShare", false);
                if (showShareFlag) {
                    desc = bundle.getString("desc", "");
                    imageUrl = bundle.getString("image", "");
                }
            }
        }
        return !TextUtils.isEmpty(url);
    }

    private void initViews() {
        webContainer = findViewById(R.id.web_container);
        webView = findViewById(R.id.web_page);
        progressBar = findViewById(R.id.web_progressBar);
        backButton = findViewById(R.id.back_button);
        closeButton =  findViewById(R.id.web_cac_button);
        titleView = findViewById(R.id.title_view);
        deleteButton = findViewById(R.id.web_delete_order);
        shareIcon = findViewById(R.id.toolbar_share_icon);
        // A title of "notitle" skips toolbar setup entirely, so no title text is set and no
        // toolbar button gets a click listener.
        if(!"notitle".equals(title)) {
            initToolbar();
        }
        
        if(showShareFlag) {
            shareIcon.setImageResource(R.drawable.share_hottest);
        }
        initWebView();
    }

    private void initToolbar() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if(showBrowserButton) {
            shareIcon.setImageResource(R.drawable.icon_open_browser);
        }

        closeButton.setOnClickListener(new BackClickListener(this));
        backButton.setOnClickListener(new CusWebViewCloseListener(this));
        deleteButton.setOnClickListener(new CusWebTitleRightListener(this));
        shareIcon.setOnClickListener(new DialogShowClickListener(this));
        // deleteMode is still false at this point, so calling onTitleRightAction here opens url in
        // an external browser as soon as the page is created.
        if(showBrowserButton) {
            onTitleRightAction();
        }
    }

    /**
     * Single-file picker for the older openFileChooser overloads; its result comes back under
     * CHOOSE_FILE_REQUESTCODE2.
     */
    private void openFileChooser2(ValueCallback<Uri> uploadMsg) {
        uploadCallbackSingle = uploadMsg;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"),
                CHOOSE_FILE_REQUESTCODE2);
    }

    /**
     * Asks for storage write permission through Dexter, with callbacks on the calling thread.
     * ImageSavePermissionListener gets the image URL and file name to act on the result.
     */
    public void saveRemoteImage(final String imageUrl, final String imageName) {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new ImageSavePermissionListener(this, imageUrl, imageName))
                .withErrorListener(new SampleErrorListener())
                .onSameThread()
                .check();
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
     * Exposed to page scripts as "app". Its methods run on a WebView background thread, so the
     * ones that touch views post their work to mHandler.
     */
    final class JsBridge {
        /**
         * Gives whatever holds a JsBridge, such as the runnables built below with this, a direct
         * handle on the enclosing activity.
         */
        final CusWebViewActivity activity = CusWebViewActivity.this;


        @JavascriptInterface
        public void showShareButton(final String title, final String  desc,  final String url, final String imageUrl) {
            // The runnable takes url before desc, the reverse of this method's parameter order;
            // showShareView below does the same.
            mHandler.post(new WebViewLoadRunnable(this, title, url, desc, imageUrl));
        }

        @JavascriptInterface
        public void showShareView(final String title, final String  desc,  final String url, final String imageUrl) {
            mHandler.post(new DelayedDialogTask(this, title, url, desc, imageUrl));
        }

        @JavascriptInterface
        public void returnMedia() {
            EventBusHelper.post(new SubCollectChangeEvent());
            finish();
        }

        @JavascriptInterface
        public void pop(){
            showToast("举报成功");
            finish();
        }

        @JavascriptInterface
        public void delete_order(){
            String mSubordersUrl = "http://app.example/web/shop/myOrders";
            // The order list is loaded through mHandler, because WebView methods must be called on
            // the UI thread.
            mHandler.post(() -> webView.loadUrl(mSubordersUrl));
        }

        /**
         * Expects JSON shaped like {"responseData":{"app_response":{...}}}, whose app_response
         * fields become a WeChat PayReq. A retcode key in app_response marks an error, which is
         * logged with the top-level retmsg. A missing key or malformed JSON throws JSONException,
         * which is caught and logged below.
         */
        @JavascriptInterface
        public void wxpay(String json) {
            try {
                System.out.println("payTask:::"+json );
                JSONObject responseData = null;
                JSONObject appResponse = null;
                JSONObject payJson = new JSONObject(json);
                responseData = payJson.getJSONObject("responseData");
                appResponse = responseData.getJSONObject( "app_response");

                if(appResponse!=null && !appResponse.has("retcode")){
                    PayReq req = new PayReq();
                    req.appId 			= appResponse.getString("appid");
                    req.partnerId 	 	= appResponse.getString("partnerid");
                    req.prepayId 		= appResponse.getString("prepayid");
                    req.nonceStr 		= appResponse.getString("noncestr");
                    req.timeStamp 		= appResponse.getString("timestamp");
                    req.packageValue 	= appResponse.getString("package");
                    req.sign 			= appResponse.getString("sign");
                    req.extData			= "app data";
                    wxApi.sendReq(req);
                }else{
                    Log.d("PAY_GET", "返回错误" + payJson.getString("retmsg"));
                }
            } catch (Exception e) {
                Logger.logError("PAY_GET", "异常：" + e.getMessage());
            }
        }

        @JavascriptInterface
        public void alipay(final String orderInfoStr) {
            // Turns HTML-escaped ampersands back into plain separators; for example, "a=1&amp;b=2"
            // becomes "a=1&b=2". An empty order string starts nothing.
            final String orderInfo = orderInfoStr.replaceAll("&amp;", "&");
            final PayTask payTask = new PayTask(CusWebViewActivity.this);
            if(!TextUtils.isEmpty(orderInfoStr)) {
                // Runs on a new thread because the Alipay PayTask call blocks until the payment
                // flow ends.
                new Thread(new PayRunnable3(this, orderInfo, payTask)).start();
                return;
            }
        }
    }

    /**
     * Any download the page starts is sent to an external app instead of being handled inside the
     * WebView.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            openInExternalBrowser(url);
        }
    }

    class BrowserChromeClient extends WebChromeClient {
        final CusWebViewActivity activity = CusWebViewActivity.this;

        // 覆盖默认的window.alert展示界面
        @Override
        public boolean onJsAlert(WebView webView, String url, String message,
                                 JsResult result) {
            // Returning true means this dialog handles the alert. setCancelable(false) forces a
            // button press, so the stored result is always answered.
            jsResult = result;
            new AlertDialog.Builder(CusWebViewActivity.this)
                    .setTitle(R.string.app_name).setMessage(message)
                    .setPositiveButton(R.string.ok,
                            new WebConfirmListener(this))
                    .setNegativeButton(R.string.cancel,
                            new WebCancelListener(this)).setCancelable(false).create().show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            // Checks the title extra, not pageTitle: when the extra was empty, page titles never
            // replace the toolbar text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(pageTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // On API 23+, a missing storage or camera permission triggers a request and false is
            // returned. WebView then treats the chooser as not shown, so the user has to start the
            // upload again after granting.
            if (Build.VERSION.SDK_INT > 22) {//6.0以上申请权限
                List<String> permissionList = new ArrayList<String>();
                if (ContextCompat.checkSelfPermission(CusWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                if (ContextCompat.checkSelfPermission(CusWebViewActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.CAMERA);

                }
                if (!permissionList.isEmpty()) {  //有权限申请未通过，发起申请读取相册、相机的权限
                    String[] premissions = permissionList.toArray(new String[permissionList.size()]);
                    ActivityCompat.requestPermissions(CusWebViewActivity.this, premissions, PERMISSION_REQUEST_CODE);
                    return false;
                }
            }
            openImageChooser(filePathCallback);

            return true;
        }

        /**
         * These overloads are not overrides. Older WebView versions, which lack onShowFileChooser,
         * find them by name and signature. All three route to openFileChooser2.
         */
        public void openFileChooser(ValueCallback<Uri> uploadFile,
                                    String acceptType, String capture) {
            openFileChooser2(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            openFileChooser2(uploadMsg);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser2(uploadMsg);
        }
    }
    /**处理页面中超链接的再次跳转*/
    class BrowserWebViewClient extends WebViewClient {
        final CusWebViewActivity activity = CusWebViewActivity.this;


        // 覆写shouldOverrideUrlLoading实现内部显示网页, 用于处理页面中的超链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logger.logDebug("url:" + url);
         if (url.startsWith("xmnews://")) {
             String params = "";
             int index = url.indexOf('?');
             if(index > -1) {
                 params = url.substring("xmnews://".length(), index);
             } else {
                 params = url.substring("xmnews://".length());
             }

             if(url.startsWith("xmnews://news/")) {
                 String[] data = params.split("/");
                 // data[1] is the news id ("42" in the example above); the text after the first
                 // '=' is URL-decoded and passed as the next argument.
                 NewsPageActivity.start(CusWebViewActivity.this, Long.valueOf(data[1]),URLDecoder.decode(url.substring(url.indexOf('=') + 1)),"");
                 return true;
             }  else if (url.startsWith("xmnews://share/saveimg/url")) {
                 String[] data = params.split("=");
                 if(!TextUtils.isEmpty(data[1])) {
                     String[] nameSeg = data[1].split("/");
                     String imageUrl = ApiEndpoints.getApiHost() + data[1];
                     String imageName = nameSeg[nameSeg.length - 1];
                     saveRemoteImage(imageUrl, imageName);
                 }
                 return true;
            } else if(url.startsWith("xmnews://strategy/")) {
                 return true;
             } else if(url.startsWith("xmnews://image/") && !url.startsWith("xmnews://image/government")) {
            	 return true;
             } else if(url.startsWith("xmnews://video/")) {
                 return true;
             } else if(url.startsWith("xmnews://comments/")) {//评论
                 return true;
             } else if(url.startsWith("xmnews://browser?url=")) {
                 // Opens the decoded target in a new instance of this activity with an empty
                 // title, so page titles there do not replace the toolbar text.
                 CusWebViewActivity.openPage(CusWebViewActivity.this,URLDecoder.decode(url.substring(url.indexOf('=') + 1)),"");
                 return true;
             }
             
             else if(url.startsWith("xmnews://share/info")) {
                 // After "share/info", the path segments hold image, link and title. For example,
                 // "share/info/i.png/p.html/Hi?d=Text" splits into five parts: share[2] "i.png",
                 // share[3] "p.html", share[4] "Hi", and the text after the first '=' becomes the
                 // description. With fewer than five parts nothing is shown.
                 String[] share = params.split("/");
                 for (String string : share) {
                	 Logger.logDebug("params:" + string);	
				}
                 if(share.length >= 5) {
                	 shareIcon.setVisibility(View.VISIBLE);
                	 shareIcon.setImageResource(R.drawable.share_hottest);
                     showShareDialog(URLDecoder.decode(share[2]), URLDecoder.decode(share[3]), URLDecoder.decode(share[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                 }
                 return true;
            } else if(url.startsWith("xmnews://share/sina")) {
                // Uses the same segment layout as share/info, but shares directly to the named
                // channel with no dialog.
                String[] share = params.split("/");
                for (String string : share) {
                    Logger.logDebug("params:" + string);
                }
                if(share.length >= 5) {
                    showChannelShareDialog(ShareChannel.WEIBO, URLDecoder.decode(share[2]), URLDecoder.decode(share[3]), URLDecoder.decode(share[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if(url.startsWith("xmnews://share/wxfriend")) {
                String[] share = params.split("/");
                for (String string : share) {
                    Logger.logDebug("params:" + string);
                }
                if(share.length >= 5) {
                    showChannelShareDialog(ShareChannel.WECHAT_TIMELINE, URLDecoder.decode(share[2]), URLDecoder.decode(share[3]), URLDecoder.decode(share[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if(url.startsWith("xmnews://share/weixin")) {
                String[] share = params.split("/");
                for (String string : share) {
                    Logger.logDebug("params:" + string);
                }
                if(share.length >= 5) {
                    showChannelShareDialog(ShareChannel.WECHAT, URLDecoder.decode(share[2]), URLDecoder.decode(share[3]), URLDecoder.decode(share[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            } else if(url.startsWith("xmnews://share/qq")) {
                String[] share = params.split("/");
                for (String string : share) {
                    Logger.logDebug("params:" + string);
                }
                if(share.length >= 5) {
                    showChannelShareDialog(ShareChannel.QQ, URLDecoder.decode(share[2]), URLDecoder.decode(share[3]), URLDecoder.decode(share[4]), URLDecoder.decode(url.substring(url.indexOf('=') + 1)));
                }
                return true;
            }
             
            else if(url.startsWith("xmnews://phone/")) {
                Uri uri = Uri.parse("tel:" +params.split("/")[1]);
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    showToastRes(R.string.err_action_failed);
                }
                return true;
            } else if(url.startsWith("xmnews://map/")) {
            	// The layout is map/lat/lon/name/address, with name and address URL-encoded. Fewer
            	// than five segments shows an invalid-parameter toast.
            	String[] data = params.split("/");
            	if (data.length >= 5) {
			       		Position position = new Position();
			    		position.setLat(Double.valueOf(data[1]));
			    		position.setLon(Double.valueOf(data[2]));
			    		position.setName(URLDecoder.decode(data[3]));
			    		position.setAddress(URLDecoder.decode(data[4]));
			    		
			    		MainMapEnterActivity.Builder builder = new MainMapEnterActivity.Builder(CusWebViewActivity.this, 0);
			    		builder.setPosition(position);
			    		builder.start();
				} else {
					 showToastRes(R.string.err_parameter_invalid);
				}
                 return true;
            } else if(url.startsWith("xmnews://get/user") && ApiEndpoints.isApiHostUrl(webView.getUrl())) {

                 if(userManager.isLoggedIn()) {
                	 webView.loadUrl("javascript:revelationid(" + JSONObject.quote(String.valueOf(userManager.getUser().id)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().phone)) + "," + JSONObject.quote(String.valueOf(userManager.getUser().nickname)) + "," + JSONObject.quote(String.valueOf(DeviceUtil.getDeviceId())) + ")");
                	 requestWebData(webView.getUrl());
                  } else {
                	  LoginActivity.startWithCallback(CusWebViewActivity.this, new LoginDialogListener(this));
                  }
                return true;
            } else if(url.startsWith("xmnews://image/government")) { // 查看大图
                // The form is "image/government/<index>?url=[a,b]". Segment 2 is the starting
                // index; it defaults to 0 when it is absent or not a number. The bracketed url
                // list is split on commas, and a value without brackets yields an empty list.
                String[] data = params.split("/");
                int startIndex = 0;
                try {
                    startIndex = Integer.parseInt(data[2]);
                } catch (Exception e) {
                }
                ArrayList<String> list = new ArrayList<String>();
                Uri uri = Uri.parse(url);
                String imgsUrlStr = uri.getQueryParameter("url");
                if (imgsUrlStr.startsWith("[") && imgsUrlStr.endsWith("]")) {
                    String[] imgArr = imgsUrlStr.substring(1,
                            imgsUrlStr.length() - 1).split(",");
                    for (String imgsUrl : imgArr) {
                        list.add(imgsUrl);
                    }
                }
                BigImageViewActivity.launch(CusWebViewActivity.this, list, startIndex);
                return true;
            }
            // Custom-scheme URLs that match no branch are consumed as well.
            return true;
        }else{
				PayTask payTask = new PayTask(CusWebViewActivity.this);
				// The Alipay SDK extracts order info from an H5 pay URL. A non-empty result marks
				// a payment page, which is paid natively on a background thread instead of being
				// loaded. Otherwise the default decision lets the WebView load the URL.
				String orderInfo = payTask.fetchOrderInfoFromH5PayUrl(url);
				if (!TextUtils.isEmpty(orderInfo)) {
					System.out.println("paytask:::::"+url);
					new Thread(new PayTaskRunnable(this, orderInfo, payTask, view)).start();
				} else { // 非支付宝url
					return super.shouldOverrideUrlLoading(view, url);
				}
			return true;
		}
        }

        @Override
        public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {

                progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(arg0, arg1, arg2);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops loading any page whose certificate fails validation, and no prompt
            // is shown.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            // The order-detail page turns the right-hand text into a delete action and hides the
            // share icon; every other page clears both.
            if(url.contains("shop/myOrderDetail")){
                shareIcon.setVisibility(View.GONE);
                deleteButton.setText("删除");
                deleteMode = true;
            }else{
                deleteMode = false;
                deleteButton.setText("");
            }
            progressBar.setVisibility(View.GONE);
            // The back arrow shows only when there is history. INVISIBLE rather than GONE keeps
            // its space in the toolbar layout.
            if(webView.canGoBack()) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.INVISIBLE);
            }
            super.onPageFinished(view, url);
        }
    }

}
