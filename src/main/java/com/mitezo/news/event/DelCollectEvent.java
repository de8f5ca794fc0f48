/*
 * Outcome of a delete-collect request, DEL_SUCCESS or DEL_FAIL, with an optional HttpResult and
 * the item's id.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class DelCollectEvent {

	public static final int DEL_SUCCESS = 0;
	public static final int DEL_FAIL = 1;

	public long id;

	public DelCollectEvent(int code) {
		this.code = code;
	}

	public int code = 0;
	public HttpResult result;
}
