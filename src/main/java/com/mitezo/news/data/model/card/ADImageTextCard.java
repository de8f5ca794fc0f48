package com.mitezo.news.data.model.card;

/**
 * 图文广告卡片，点击打开 url。
 */
public class ADImageTextCard extends BaseCard {
}
