package com.mitezo.news.data.model.card;

/**
 * 生活频道的普通卡片。
 */
public class NormalLifeCard extends BaseCard {
    private String contentUrl;
    private String pubTime;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPubTime() {
        return pubTime;
    }
}
