package com.mitezo.news.data.model.card;

/**
 * 大图（图集）卡片，card_type 2。
 */
public class BigImageCard extends BaseCard {
}
