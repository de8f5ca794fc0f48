/*
 * Delivers the raw response body as a String, recording the status code and the Set-Cookie header,
 * and sets the code to success whatever the body holds.
 */
package com.mitezo.news.network.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public abstract class HttpStringRequest extends HttpRequestBase<String> {

    public HttpStringRequest(String url) {
        this(Method.GET, url);
    }

    public HttpStringRequest(int method, String url) {
        this(method, url, null);
    }

    public HttpStringRequest(int method, String url, String nodeName) {
        super(method, url);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // With no charset in Content-Type Volley's default is used; an unsupported name falls
            // back to the platform default charset.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        mHttpResult.statusCode = response.statusCode;
        mHttpResult.code = HttpResult.CODE_SUCCESS;
        mHttpResult.cookie = response.headers.get("Set-Cookie");
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
