/*
 * Outcome of a post-recommend request: PosterRecommendRequest sets shareId, message and HttpResult
 * only on ADD_SUCCESS, while ADD_FAIL events carry just the code.
 */
package com.mitezo.news.event;

import com.mitezo.news.network.volley.HttpResult;

public class PosterRecommendEvent {

    public static final int ADD_SUCCESS = 0;
    public static final int ADD_FAIL = 1;

    public PosterRecommendEvent(int code) {
        this.code = code;
    }

    public int code = 0;
    public HttpResult result;

    public String shareId;
    public String message;
}
