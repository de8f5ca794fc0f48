package com.mitezo.news.data.model.card;

/**
 * 大图视频卡片，card_type 5。
 */
public class BigVideoCard extends BaseCard {
}
