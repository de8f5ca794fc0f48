/*
 * Carries the outcome code of an add-collect request, ADD_SUCCESS or ADD_FAIL, with an optional
 * HttpResult and item id.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class AddCollectEvent {

	public static final int ADD_SUCCESS = 0;
	public static final int ADD_FAIL = 1;

	public AddCollectEvent(int code) {
		this.code = code;
	}

	public int code = 0;
	public HttpResult result;

	public long id;
}
