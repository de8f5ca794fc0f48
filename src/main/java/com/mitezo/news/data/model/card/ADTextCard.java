package com.mitezo.news.data.model.card;

/**
 * 文字广告卡片，点击打开 url。
 */
public class ADTextCard extends BaseCard {
}
