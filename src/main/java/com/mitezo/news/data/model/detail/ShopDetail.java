/*
 * Adds a tag string and a ShopExtendInfo extend block to BaseDetail.
 */
package com.mitezo.news.data.model.detail;

import com.mitezo.news.data.model.shop.ShopExtendInfo;

/**
 * Description: 丹周攻略详情
 */

public class ShopDetail extends BaseDetail{
	public String tag;
	public ShopExtendInfo extend;
}
