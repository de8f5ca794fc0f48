package com.mitezo.news.api;

/**
 * 内容类型（推送、外部链接打开页面时使用），value 为服务端的类型值。
 */
public enum NewsCategory {
    /** 资讯 */
    NEWS(1),
    /** 图集 */
    IMAGES(2),
    /** 网页 */
    OTHERS(3),
    /** 视频 */
    VIDEOS(4),
    /** 专题 */
    SPECIAL_NEW(5),
    /** 直播 */
    LIVES(6),
    /** 攻略 */
    Strategy(7),
    /** 商家 */
    Store(8);

    public final int value;

    NewsCategory(int value) {
        this.value = value;
    }
}
