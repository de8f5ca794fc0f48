/*
 * Fetches one department's detail for DepartmentDetailActivity and passes it to showDetail. The
 * request is signed in its headers with the same map it posts.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.DepartDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 业务请求
 */
class DepartDetailRequest extends HttpGsonRequest<DepartDetail> {
  final DepartmentDetailActivity activity;
  final Map params;

  DepartDetailRequest(DepartmentDetailActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    // The signed header map is built from the body parameters and logged before sending.
    Map result = RequestSigner.getSignedParams(params);
    Logger.logError(result.toString());
    return result;
  }

  @Override
  protected Map<String, String> getParams() {
    return this.params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
  }

  @Override
  protected void onResponse(HttpResult<DepartDetail> response) {
    // Only a SUCCESS code reaches the screen. Other codes and transport errors leave the activity
    // in whatever state it already shows.
    if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
      activity.showLoadingState();
      activity.showDetail(response.data);
    }
  }
}
