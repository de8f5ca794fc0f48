/*
 * Outcome of deleting a collected strategy: a DEL_SUCCESS or DEL_FAIL code, an optional HttpResult
 * and the strategy's id.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

/**
 * @describe 删除收藏攻略事件
 */
public class DelCollectStrategyEvent {

	public static final int DEL_SUCCESS = 0;
	public static final int DEL_FAIL = 1;

	public long id;

	public DelCollectStrategyEvent(int code) {
		this.code = code;
	}

	public int code = 0;
	public HttpResult result;
}
