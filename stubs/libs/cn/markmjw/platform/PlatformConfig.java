/*
 * Stand-in for PlatformConfig of the markmjw platform library (social login and share for WeChat,
 * QQ and Weibo), which no registry here serves. Holds the app keys the app configures at start;
 * no sign-in or share service is reached from here.
 */
package cn.markmjw.platform;

public class PlatformConfig {
    private static PlatformConfig sInstance;

    private String weiboAppKey;
    private String weiboAppSecret;
    private String weiboRedirectUrl;
    private String weiboScope;
    private String wechatAppId;
    private String wechatAppSecret;
    private String wechatScope;
    private String wechatRedirectUrl;
    private String qqAppId;
    private String qqAppSecret;

    public static synchronized PlatformConfig getInstance() {
        if (sInstance == null) {
            sInstance = new PlatformConfig();
        }
        return sInstance;
    }

    public PlatformConfig initWeibo(String appKey, String appSecret, String redirectUrl, String scope) {
        weiboAppKey = appKey;
        weiboAppSecret = appSecret;
        weiboRedirectUrl = redirectUrl;
        weiboScope = scope;
        return this;
    }

    public PlatformConfig initWechat(String appId, String appSecret, String scope, String redirectUrl) {
        wechatAppId = appId;
        wechatAppSecret = appSecret;
        wechatScope = scope;
        wechatRedirectUrl = redirectUrl;
        return this;
    }

    public PlatformConfig initQQ(String appId, String appSecret) {
        qqAppId = appId;
        qqAppSecret = appSecret;
        return this;
    }
}
