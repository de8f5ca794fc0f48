/*
 * Event that reports removing a favorite: code is DEL_SUCCESS or DEL_FAIL for the item id. The
 * constructor leaves result unset.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class DelFavoriteEvent {
    public static final int DEL_SUCCESS = 0;
    public static final int DEL_FAIL = 1;

    public int code;
    public HttpResult result;
    public long id;
    public DelFavoriteEvent(int code, long id) {
        this.code = code;
        this.id = id;
    }
}
