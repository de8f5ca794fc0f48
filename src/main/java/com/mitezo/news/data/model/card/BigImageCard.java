package com.mitezo.news.data.model.card;

/**
 * 大图（图集）卡片：封面 thumb 和图片数 num。
 */
public class BigImageCard extends BaseCard {
    private String thumb;
    private long num;
    private String pubTime;

    public String getThumb() {
        return thumb;
    }

    public long getNum() {
        return num;
    }

    public String getPubTime() {
        return pubTime;
    }
}
