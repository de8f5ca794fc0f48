package com.mitezo.news.data.model.card;

/**
 * 小图视频卡片。
 */
public class VideoCard extends BaseCard {
    private String pubTime;

    public String getPubTime() {
        return pubTime;
    }
}
