package com.mitezo.news.data.model.card;

/**
 * 多图卡片，card_type 4，图片在 images 中。
 */
public class ImagesCard extends BaseCard {
}
