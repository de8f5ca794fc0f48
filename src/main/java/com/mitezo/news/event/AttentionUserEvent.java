/*
 * Outcome of an attention request: AttentionUserRequest posts ADD_SUCCESS with the HttpResult, or
 * ADD_FAIL, and sets the shareId in both cases.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class AttentionUserEvent {

    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public AttentionUserEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;

    public String shareId;
}
