package com.mitezo.news;

import cn.markmjw.platform.PlatformConfig;

import com.mitezo.news.api.SocialPlatform;
import com.mitezo.news.manager.LoginManager;

/**
 * Refreshes login info, then configures Weibo, WeChat and QQ with the values held in
 * SocialPlatform.
 */
class PlatformInitTask implements Runnable {
    final MyApplication app;

    PlatformInitTask(MyApplication application) {
        app = application;
    }

    @Override
    public void run() {
        LoginManager.getInstance(MyApplication.gContext).refreshLoginInfo();
        PlatformConfig.getInstance()
                .initWeibo(SocialPlatform.WEIBO.appId, SocialPlatform.WEIBO.appSecret, SocialPlatform.WEIBO.redirectUrl, "")
                .initWechat(SocialPlatform.WECHAT.appId, SocialPlatform.WECHAT.appSecret, SocialPlatform.WECHAT.scope, SocialPlatform.WECHAT.redirectUrl)
                .initQQ(SocialPlatform.QQ.appId, SocialPlatform.QQ.appSecret);
    }
}
