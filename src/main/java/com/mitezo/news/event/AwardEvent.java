/*
 * Outcome code of an award request, ADD_SUCCESS or ADD_FAIL, with an optional HttpResult attached.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class AwardEvent {

    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public AwardEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;

}
