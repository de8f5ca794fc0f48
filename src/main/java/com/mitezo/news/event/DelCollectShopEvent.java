/*
 * Outcome of deleting a collected shop: a DEL_SUCCESS or DEL_FAIL code, an optional HttpResult and
 * the shop's id.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

/**
 * @describe 删除收藏商铺事件
 */
public class DelCollectShopEvent {

	public static final int DEL_SUCCESS = 0;
	public static final int DEL_FAIL = 1;

	public long id;

	public DelCollectShopEvent(int code) {
		this.code = code;
	}

	public int code = 0;
	public HttpResult result;
}
