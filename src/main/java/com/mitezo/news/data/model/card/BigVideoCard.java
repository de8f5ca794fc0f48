package com.mitezo.news.data.model.card;

/**
 * 大图视频卡片：封面 thumb，时长和播放数用 BaseCard 的 duration、views。
 */
public class BigVideoCard extends BaseCard {
    private String thumb;
    private String pubTime;

    public String getThumb() {
        return thumb;
    }

    public String getPubTime() {
        return pubTime;
    }
}
