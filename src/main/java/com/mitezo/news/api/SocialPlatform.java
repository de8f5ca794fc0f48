package com.mitezo.news.api;

/**
 * 第三方平台的应用配置；ART 是本应用接口签名用的 key。
 * 这里的值是占位符，发布时换成各平台申请到的值。
 */
public enum SocialPlatform {
    WEIBO("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL", ""),
    WECHAT("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", "YOUR_WECHAT_REDIRECT_URL", "snsapi_userinfo"),
    QQ("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY", "", ""),
    ART("YOUR_ART_APP_KEY", "YOUR_ART_APP_SECRET", "", "");

    public final String appId;
    public final String appSecret;
    public final String redirectUrl;
    public final String scope;

    SocialPlatform(String appId, String appSecret, String redirectUrl, String scope) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
