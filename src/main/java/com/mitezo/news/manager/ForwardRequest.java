/*
 * Posts a signed record that an item was forwarded, and shows the server's message as a toast when
 * one comes back. Errors are ignored. The headers carry a signature over the params map, and
 * signing also adds device and user fields to that map.
 */
package com.mitezo.news.manager;

import android.text.TextUtils;
import android.util.Log;

import com.mitezo.news.MyApplication;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.luck.picture.lib.tools.ToastManage;

import java.util.Map;

final class ForwardRequest extends SimpleHttpRequest {

  final Map params;

  ForwardRequest(int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.params = params;
  }

  @Override public Map<String, String> getHeaders() {
    return RequestSigner.getSignedParams(params);
  }

  @Override protected Map<String, String> getParams() {
    return params;
  }

  @Override protected void onResponse(HttpResult<String> result) {
    Log.e("ForwardRequest", "-------result " + result.message);
    // An empty or missing message produces no toast, so a success with no text stays silent.
    if (result.message != null && !TextUtils.isEmpty(result.message)) {
      ToastManage.s(MyApplication.gContext, result.message);
    }
  }

  @Override protected void onErrorResponse(Exception error) {
  }
}
