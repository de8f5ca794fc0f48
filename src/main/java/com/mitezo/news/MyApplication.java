package com.mitezo.news;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.support.v4.util.ArrayMap;

import cn.jzvd.Jzvd;

import com.mitezo.news.common.config.AppConfig;
import com.mitezo.news.api.NewsCategory;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.VolleyManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.ImagePageActivity;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.NewsPageActivity;
import com.mitezo.news.ui.SpecialActivity_new;
import com.mitezo.news.ui.StoreDetailActivity;
import com.mitezo.news.ui.StrategyPageActivity;
import com.mitezo.news.ui.VideoPageActivity;
import com.mitezo.news.ui.ZhiboActivity;
import com.mitezo.news.ui.ijkplayer.IjkMediaInterface;
import com.mitezo.news.util.AppBootstrap;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceStore;
import com.galnetra.analytics.AnalyticsConfig;
import com.galnetra.analytics.LocationReporter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    private static final String PREF_FIRST_LAUNCH = "first_launch";
    public static MyApplication gContext;
    /**
     * A copy-on-write list lets exit and hasStartedHomePage iterate while activities add or remove
     * themselves.
     */
    List<BaseActivity> mActivities = new CopyOnWriteArrayList<>();
    Handler mHandler;
    Runnable mRunnable;
    /**
     * Countdown in one-second ticks while in background; isFresh is set once it drops below zero.
     */
    int mTime;
    boolean isFresh;

    /**
     * Runs from onCreate after gContext is assigned; the calls below that take gContext depend on
     * that order.
     */
    private void init() {
        Handler localHandler = new Handler(Looper.getMainLooper());
        new AppBootstrap();
        PreferenceStore.getInstance().init(MyApplication.gContext);
        AppConfig.init();
        VolleyManager.init(gContext);
        // 初始化视频player
        Jzvd.releaseAllVideos();
        // The player's media interface is set one second after startup rather than immediately.
        localHandler.postDelayed(() -> Jzvd.setMediaInterface(new IjkMediaInterface()), 1000);
        // 初始化埋点统计sdk
        AnalyticsConfig.Builder builder = new AnalyticsConfig.Builder();
        // A run points the SDK at another server with -Danalytics.host=HOST:PORT.
        builder.setHost(System.getProperty("analytics.host", "dot.wts.xinwen.cn"));
        builder.setEnabled(true);
        LocationReporter.init(this, builder.build());

        // Posted to the main looper, so login refresh and social platform setup run after init
        // returns.
        localHandler.post(new PlatformInitTask(this));

        // 300 ticks of 1000 ms; mTime reaches -1 after 301 runs, roughly five minutes in
        // background.
        mTime = 300;
        mRunnable = new FreshTimerTask(this);
        // The listener is added after mRunnable exists, because onEnterBackground posts it.
        ForegroundDetector.init(this);
        ForegroundDetector.getInstance().addListener(new ForegroundNotifier(this));

        UMConfigure.init(MyApplication.gContext, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
        UMConfigure.setLogEnabled(true);
        initUpush();
        MiPushRegistar.register(MyApplication.gContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        HuaWeiRegister.register(MyApplication.gContext);
        ArrayMap<String, String> map = new ArrayMap<>();
        // userid is sent only for a logged-in user; ip is always sent.
        if (LoginManager.getInstance(this).isLoggedIn()) {
            map.put("userid", LoginManager.getInstance(this).getLoginInfo().user.userid);
        }
        map.put("ip", NetworkUtils.getIpAddress(this));
        LocationReporter.onEvent("comeIn", map, true);
    }

    private void initUpush() {
        PushAgent local0 = PushAgent.getInstance(this);
        local0.register(new PushRegisterCallback(this));
        Logger.logError("MyApplication", local0.getRegistrationId());
        local0.setNotificationPlaySound(1);
        local0.onAppStart();
        local0.setMessageHandler(new MessageHandler(this));
        local0.setNotificationClickHandler(new ClickHandler(this));
    }

    /*
     * 根据类型打开对应的页面
     */
    public static void toOurApp(Context ctx, int type, String title, String url, long id) {
        // Only the first category whose value equals type is used. An unknown type opens nothing.
        for (NewsCategory category : NewsCategory.values()) {
            if (category.value == type) {
                switch (category) {
                    case SPECIAL_NEW:
                        SpecialActivity_new.start(ctx, id, title);
                        break;
                    case NEWS:
                        NewsPageActivity.start(ctx, id, url, title);
                        break;
                    case IMAGES:
                        ImagePageActivity.start(ctx, id);
                        break;
                    case VIDEOS:
                        VideoPageActivity.start(ctx, id);
                        break;
                    case LIVES:
                        ZhiboActivity.start4(ctx, id);
                        break;
                    case Strategy:
                        StrategyPageActivity.start(ctx, id, url, title);
                        break;
                    case Store:
                        // The store page takes the id as a string.
                        StoreDetailActivity.start(ctx, "" + id);
                        break;
                    case OTHERS:
                        CusWebViewActivity.openPageWithBrowserFlag(ctx, url, title, false);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }

    public void addActivity(BaseActivity localBaseActivity) {
        mActivities.add(localBaseActivity);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to run in attachBaseContext, before classes from secondary dex files are loaded.
        MultiDex.install(base);
    }

    public void exit() {
        ArrayMap<String, String> map = new ArrayMap<>();
        if (LoginManager.getInstance(this).isLoggedIn()) {
            map.put("userid", LoginManager.getInstance(this).getLoginInfo().user.userid);
        }
        map.put("ip", NetworkUtils.getIpAddress(this));
        LocationReporter.onEvent("leave", map, true);
        for (Activity activity : mActivities) {
            if (activity != null && !activity.isFinishing()) activity.finish();
            System.exit(0);
        }
    }

    /**
     * Returns the most recently added activity still in the list, or null when there is none.
     */
    public BaseActivity getCurrentContext() {
        if (!mActivities.isEmpty())
            return mActivities.get(mActivities.size() - 1);
        return null;
    }

    /**
     * 字体缩放不是默认值时恢复默认配置，使字体大小不随系统设置改变。
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Checked on every call. After the reset fontScale is 1, so later calls skip the update.
        if (resources.getConfiguration().fontScale != 1) {// 非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        return resources;
    }

    /**
     * 是否启动了主页面
     */
    public boolean hasStartedHomePage() {
        for (Activity activity : mActivities) {
            if (activity instanceof MainActivity) return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources reapplies the default font scale before the superclass dispatches the
        // change.
        if (newConfig.fontScale != 1)// 设置字体大小不随系统字体大小而改变
            getResources();

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        // Created on the main thread; the refresh countdown posts to it.
        mHandler = new Handler();
        init();
    }

    public void removeActivity(BaseActivity activity) {
        mActivities.remove(activity);
    }

}
