/*
 * Outcome of sending a comment: SEND_SUCCESS or SEND_FAIL, with an optional HttpResult attached.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class SendCommentEvent {

    public static final int SEND_SUCCESS = 0;
    public static final int SEND_FAIL = 1;

    public SendCommentEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;
}
