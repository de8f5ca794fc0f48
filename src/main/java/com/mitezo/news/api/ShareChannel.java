package com.mitezo.news.api;

/**
 * 分享、登录的渠道。
 */
public enum ShareChannel {
    QQ,
    /** QQ空间 */
    QZONE,
    /** 新浪微博 */
    WEIBO,
    /** 微信好友 */
    WECHAT,
    /** 微信朋友圈 */
    WECHAT_TIMELINE,
    /** 其他（复制链接） */
    OTHER
}
