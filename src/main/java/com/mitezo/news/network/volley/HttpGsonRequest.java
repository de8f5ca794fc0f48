/*
 * Turns a Volley response into an object of the subclass's type argument with Gson, and fills the
 * shared HttpResult with status code, cookie and envelope fields. In envelope mode, error_code
 * decides the outcome. On success it parses the whole body or one named field. On the
 * login-expired code it logs out and reopens MainActivity, and on any other code it delivers a
 * null result. Direct mode maps the whole body and marks it successful.
 */
package com.mitezo.news.network.volley;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitezo.news.MyApplication;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>使用 Google Gson 来解析数据，需要注意字段的自动映射
 * <p>Fields in JSON classes are automatically mapped by their name。
 * <p/>
 */
public abstract class HttpGsonRequest<T> extends HttpRequestBase<T> {
    private static final String PROTOCOL_CHARSET = "UTF-8";
    /**
     * Read during parseNetworkResponse, so setDirectData must be called before the request runs;
     * in direct mode error_code is never read.
     */
    private boolean mIsDirectData;
    /**
     * 指定解析的字段名称
     */
    private String mNodeName;
    private String url;

    /**
     * @param url, 请求地址
     */
    public HttpGsonRequest(String url) {
        this(url, null);
    }

    /**
     * @param url,      请求地址
     * @param nodeName, 指定解析的字段名称
     */
    public HttpGsonRequest(String url, String nodeName) {
        super(url);
        mNodeName = nodeName;
        this.url = url;
    }

    public HttpGsonRequest(int method, String url, String nodeName) {
        super(method, url);
        mNodeName = nodeName;
        this.url = url;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in Content-Type, or UTF-8 when none is named; an unsupported
            // name falls back to the platform default.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        mHttpResult.cookie = response.headers.get("Set-Cookie");
        Logger.logDebug("parse-->: url " + url + " 内容: " + parsed);
        T result = null;
        try {
            Type type = null;
            final Type genericSuperclass = this.getClass().getGenericSuperclass();
            // T comes from the concrete class's direct generic superclass, so callers subclass
            // with a concrete argument, e.g. new HttpGsonRequest<News>(url){...}; a raw subclass
            // throws ClassCastException here, which is not among the exceptions caught below.
            type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            if (mIsDirectData) {
                result = GsonUtil.fromJson(parsed, type);
                mHttpResult.statusCode = response.statusCode;
                mHttpResult.code = HttpResult.CODE_SUCCESS;
            } else {
                JSONObject json = new JSONObject(parsed);
                mHttpResult.statusCode = response.statusCode;
                // A body without error_code counts as failed, so code becomes CODE_FAILED and the
                // result stays null.
                mHttpResult.code = json.optInt("error_code", HttpResult.CODE_FAILED);
                if (json.has("error_msg")) {
                    mHttpResult.message = json.optString("error_msg", "");
                }
                if (json.has("total")) {
                    mHttpResult.total = json.optLong("total", 0);
                }
                if (json.has("tpp")) {
                    mHttpResult.tpp = json.optInt("tpp", 10);
                }
                if (json.has("countdown_on")) {
                    mHttpResult.countdown_on = json.optBoolean("countdown_on");
                }
                if (json.has("video_id")) {
                    mHttpResult.video_id = json.optInt("video_id");
                }
                // 登录过期
                if (mHttpResult.code == HttpResult.CODE_LOGIN_FAILED) {
                    LoginManager.getInstance(MyApplication.gContext).logout();
                    MainActivity.pendingRefresh = true;
                    MyApplication.gContext.getCurrentContext().startActivity(new Intent(MyApplication.gContext.getCurrentContext(), MainActivity.class));
                    // Login-expired responses are delivered as errors after the stored login is
                    // cleared, so onResponse never sees them.
                    return Response.error(new VolleyError("登录失效，请重新登录"));
                }
                if (mHttpResult.code == HttpResult.CODE_SUCCESS) {
                    if (!TextUtils.isEmpty(mNodeName)) {
                        // optString returns an object or array field as its JSON text, e.g.
                        // {"error_code":0,"data":{...}} with node "data" parses only the inner
                        // object; an absent or empty field leaves result null.
                        String itemData = json.optString(mNodeName, "");
                        if (!TextUtils.isEmpty(itemData)) {
                            result = GsonUtil.fromJson(itemData, type);
                        }
                    } else {
                        result = GsonUtil.fromJson(parsed, type);
                    }
                }
            }
            // Non-success codes also arrive here with null data, so callers check HttpResult.code.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            Logger.logError(e);
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            Logger.logError(e);
            return Response.error(new VolleyError(e));
        }
    }

    /**
     * 数据是否为服务器直接返回的对象, 不是则为 JSONObject 或者 JSONArray, 否则直接返回解析的对象
     *
     * @param directData   是则为返回的对象, 直接转成成指定对象
     */
    public void setDirectData(boolean directData) {
        mIsDirectData = directData;
    }
}
