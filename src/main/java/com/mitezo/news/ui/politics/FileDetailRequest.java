/*
 * Fetches one file's detail for FileDetailActivity and hands it to showDetail. The parameter map
 * is both signed into the headers and sent as the body.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.FileDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

/**
 * 业务请求
 */
class FileDetailRequest extends HttpGsonRequest<FileDetail> {

  final FileDetailActivity activity;
  final Map params;

  FileDetailRequest(FileDetailActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    // The header map is produced by RequestSigner from the body parameters and logged before the
    // request goes out.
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
  protected void onResponse(HttpResult<FileDetail> response) {
    // Only a SUCCESS code updates the screen. Other codes and network errors change nothing here.
    if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
      activity.showLoadingState();
      activity.showDetail(response.data);
    }
  }
}
