/*
 * Submits a rating from PlayScoreActivity and reports the outcome with a toast. On success it
 * closes the screen. Headers are the signed form of the posted parameters, and here they are not
 * logged.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.Map;

class PlayScoreRequest extends SimpleHttpRequest {
  final PlayScoreActivity activity;
  final Map params;

  PlayScoreRequest(PlayScoreActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    return RequestSigner.getSignedParams(params);
  }

  @Override
  protected Map<String, String> getParams() {
    return this.params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
    activity.showToast("评价失败");
  }

  @Override
  protected void onResponse(HttpResult<String> response) {
    // The raw code is compared with SUCCESS's numeric code, without using ResultCode.fromCode.
    if (response.code == ResultCode.SUCCESS.getCode()) {
      activity.showToast("评价成功");
      // The screen is closed only on success, so after a failure the user stays on it and can
      // submit again.
      activity.finish();
    } else {
      activity.showToast("评价失败");
    }
  }
}
