/*
 * Event that reports a comment deletion: code is DEL_SUCCESS or DEL_FAIL, and id is the comment.
 * result stays null until a caller assigns it.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

/**
 * 删除评论消息
 */
public class DelCommentEvent {
    public static final int DEL_SUCCESS = 0;
    public static final int DEL_FAIL = 1;

    public int code;
    public HttpResult result;
    public long id;
    public DelCommentEvent(int code, long id) {
        this.code = code;
        this.id = id;
    }
}
