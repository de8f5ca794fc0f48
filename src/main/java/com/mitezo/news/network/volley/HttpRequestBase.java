/*
 * Gives each request a 30-second timeout with one retry and owns the HttpResult that
 * parseNetworkResponse fills. It routes Volley's delivery into the onResponse and onErrorResponse
 * callbacks, and execute adds the request to the shared queue.
 */
package com.mitezo.news.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mitezo.news.manager.VolleyManager;

public abstract class HttpRequestBase<T> extends Request<T> {

    private static final int DEFAULT_TIME_OUT = 30000;
    protected HttpResult<T> mHttpResult;

    public HttpRequestBase(String url) {
        super(Method.GET, url, null);
        init(url);
    }

    private void init(String url) {
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIME_OUT, 1, 1f));
        mHttpResult = new HttpResult<T>();
        mHttpResult.url = url;
    }

    /**
     * Forwards delivered errors to {@link #onErrorResponse(Exception)}.
     */

    @Override
    public void deliverError(VolleyError error) {
        onErrorResponse(error);
    }

    @Override
    protected void deliverResponse(T response) {
        // The parsed value joins the same HttpResult that parseNetworkResponse filled, so the
        // callback sees data together with code, message and cookie.
        mHttpResult.data = response;
        onResponse(mHttpResult);
    }

    protected abstract void onResponse(HttpResult<T> result);

    protected abstract void onErrorResponse(Exception e);

    public void execute() {
        VolleyManager.getRequestQueue().add(this);
    }

    public HttpRequestBase(int method, String url) {
        super(method, url, null);
        init(url);
    }

}
