/*
 * Outcome of posting a reply to a share: a SEND_SUCCESS or SEND_FAIL code, plus an optional
 * HttpResult.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

/**
 * @describe 发表分享的回复
 */
public class SendShareReplyEvent {

    public static final int SEND_SUCCESS = 0;
    public static final int SEND_FAIL = 1;

    public SendShareReplyEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;
}
