package com.mitezo.news.ui.politics;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * Sends the user's support for the item; on success the detail is marked as supported and the
 * icon switches to the pressed one.
 */
class SupportTask extends SimpleHttpRequest {
  final PoliticsDetailActivity activity;

  final Map params;

  SupportTask(PoliticsDetailActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> headers = RequestSigner.getSignedParams(params);
    Logger.logError(headers.toString());
    return headers;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  protected void onErrorResponse(Exception error) {
    activity.showToastRes(R.string.networkError);
  }

  @Override
  protected void onResponse(HttpResult<String> result) {
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      activity.detail.supported = 1;
      activity.updateSupportIcon();
    } else {
      activity.showToast(result.message);
    }
  }
}
