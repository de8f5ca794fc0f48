/*
 * Outcome of cancelling attention to a user: an ADD_SUCCESS or ADD_FAIL code, plus the HttpResult
 * and the related shareId.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class CancelAttentionUserEvent {

    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public CancelAttentionUserEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;

    public String shareId;
}
