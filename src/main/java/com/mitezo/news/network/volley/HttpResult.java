package com.mitezo.news.network.volley;

/**
 * Mutable holder passed to onResponse, carrying parsed data plus server code, message, paging
 * total and tpp, and cookie.
 */
public class HttpResult<T> {
    public static final int CODE_SUCCESS = 0;//成功
    public static final int CODE_FAILED = 1;//失败
    public static final int CODE_LOGIN_FAILED = 1001;//需要登录
    public T data;
    public String message;
    public String url;
    public String cookie;
    public int code = CODE_SUCCESS;
    public int statusCode;
    public long total = 0;
    public int tpp = 10;
    public boolean countdown_on;
    public int video_id;
}
