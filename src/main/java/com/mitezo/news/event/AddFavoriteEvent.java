/*
 * Event that reports whether adding a favorite succeeded: code is ADD_SUCCESS or ADD_FAIL, and id
 * is the item. The constructor leaves result null, so callers set it themselves.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class AddFavoriteEvent {
    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public int code;
    public HttpResult result;
    public long id;
    public AddFavoriteEvent(int code, long id) {
        this.code = code;
        this.id = id;
    }

	@Override
	public String toString() {
		return "AddFavoriteEvent{" +
				"code=" + code +
				", result=" + result +
				", id=" + id +
				'}';
	}
}
