package com.mitezo.news.network.volley;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mitezo.news.MyApplication;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只关心返回码和提示的请求：结果以文本交付，error_code / error_msg 读入 {@link HttpResult}。
 * <p>子类提供 getHeaders、getParams 和两个回调。
 */
public abstract class SimpleHttpRequest extends HttpStringRequest {

    /**
     * 指定作为数据的字段名称，为空时数据是整个响应文本
     */
    private String mNodeName;

    /**
     * @param method   请求方式
     * @param url      请求地址
     * @param nodeName 指定作为数据的字段名称
     */
    public SimpleHttpRequest(int method, String url, String nodeName) {
        super(method, url, nodeName);
        mNodeName = nodeName;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> text = super.parseNetworkResponse(response);
        Logger.logDebug("parse-->: url " + getUrl() + " 内容: " + text.result);
        try {
            JSONObject json = new JSONObject(text.result);
            // A body without "error_code" counts as a failure, as in the other requests.
            mHttpResult.code = json.optInt("error_code", HttpResult.CODE_FAILED);
            if (json.has("error_msg")) {
                mHttpResult.message = json.optString("error_msg", "");
            }
            // 登录过期
            if (mHttpResult.code == HttpResult.CODE_LOGIN_FAILED) {
                LoginManager.getInstance(MyApplication.gContext).logout();
                MainActivity.pendingRefresh = true;
                MyApplication.gContext.getCurrentContext().startActivity(new Intent(MyApplication.gContext.getCurrentContext(), MainActivity.class));
                return Response.error(new VolleyError("登录失效，请重新登录"));
            }
            String data = text.result;
            if (!TextUtils.isEmpty(mNodeName)) {
                data = json.optString(mNodeName, "");
            }
            return Response.success(data, text.cacheEntry);
        } catch (JSONException e) {
            Logger.logError(e);
            return Response.error(new VolleyError(e));
        }
    }
}
