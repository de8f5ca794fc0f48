package com.mitezo.news.data.model.card;

/**
 * 应用推广卡片：url 为下载地址，name 为应用名称。
 */
public class ADAppCard extends BaseCard {
    private String name;

    public String getName() {
        return name;
    }
}
