package com.mitezo.news.api;

/**
 * 频道内容类型，value 为服务端的类型值（取频道列表时作为 cate 参数）。
 */
public enum ContentType {
    /** 资讯 */
    News(1);

    public final int value;

    ContentType(int value) {
        this.value = value;
    }
}
