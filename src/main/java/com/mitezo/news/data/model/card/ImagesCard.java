package com.mitezo.news.data.model.card;

/**
 * 多图（图集）卡片，图片在 images 中。
 */
public class ImagesCard extends BaseCard {
    private String pubTime;

    public String getPubTime() {
        return pubTime;
    }
}
