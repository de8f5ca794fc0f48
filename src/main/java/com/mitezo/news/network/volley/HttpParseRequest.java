/*
 * Parses a JSON envelope response and hands either the whole body or one named field to a
 * caller-supplied IParser. Before HttpRequestBase delivers the result, it records the status code,
 * error_code and error_msg in the shared HttpResult. The parser runs only on a success code; any
 * other code delivers a null result.
 */
package com.mitezo.news.network.volley;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mitezo.news.data.parser.IParser;
import com.mitezo.news.util.Logger;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义解析器 {@link IParser}
 *
 * <p><ul>
 * <li>返回的数据格式需要是 json 格式</li>
 * <li>必须提供解析器{@link IParser}，定义数据的解析方法</li>
 * <li>可以指定解析的字段名称</li></ul>
 * <p/>
 */
public abstract class HttpParseRequest<T> extends HttpRequestBase<T> {

    /**
     * 指定解析的字段名称
     */
    private String mNodeName;
    /**
     * Called without a null check whenever a success response arrives, so it must be set for such
     * requests.
     */
    private IParser<T> mParser;

    /**
     * @param url,    请求地址
     * @param parser, 数据解析器
     */
    public HttpParseRequest(String url, IParser<T> parser) {
        this(url, parser, null);
    }

    /**
     * @param url,      请求地址
     * @param parser,   数据解析器
     * @param nodeName, 指定解析的字段名称
     */
    public HttpParseRequest(String url, IParser<T> parser, String nodeName) {
        super(url);
        mNodeName = nodeName;
        mParser = parser;
    }

    public HttpParseRequest(int method, String url, IParser<T> parser, String nodeName) {
        super(method, url);
        mNodeName = nodeName;
        mParser = parser;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Without a charset in the headers Volley's default applies, unlike HttpGsonRequest,
            // which defaults to UTF-8.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        Logger.logDebug("parse-->:" + parsed);

        JSONObject json = null;
        try {
            json = new JSONObject(parsed);
            mHttpResult.statusCode = response.statusCode;
            mHttpResult.code = json.optInt("error_code", HttpResult.CODE_FAILED);
            if (json.has("error_msg")) {
                mHttpResult.message = json.optString("error_msg", "");

            }
            T result = null;
            if (mHttpResult.code == HttpResult.CODE_SUCCESS) {
                if (!TextUtils.isEmpty(mNodeName)) {
                    // Unlike HttpGsonRequest, an absent node falls back to the whole body, so the
                    // parser receives the full JSON text; an object field is passed as its JSON
                    // string.
                    String itemData = json.optString(mNodeName, parsed);
                    if (!TextUtils.isEmpty(itemData)) {
                        result = mParser.parse(itemData);
                    }
                } else {
                    result = mParser.parse(parsed);
                }
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            return Response.error(new VolleyError(e));
        } catch (JSONException e) {
            return Response.error(new VolleyError(e));
        }
    }
}
