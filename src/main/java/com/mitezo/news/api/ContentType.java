package com.mitezo.news.api;

/**
 * 频道内容类型，value 为服务端的类型值（取频道、收藏列表时作为 cate/type 参数）。
 */
public enum ContentType {
    /** 资讯 */
    News(1),
    /** 图集 */
    Images(2),
    /** 视频 */
    Videos(4),
    /** 生活（攻略） */
    Lifes(7);

    public final int value;

    ContentType(int value) {
        this.value = value;
    }
}
