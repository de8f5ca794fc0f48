package com.mitezo.news.data.model.card;

/**
 * 单图资讯卡片。
 */
public class SingleImageCard extends BaseCard {
    private String contentUrl;
    private String pubTime;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPubTime() {
        return pubTime;
    }
}
