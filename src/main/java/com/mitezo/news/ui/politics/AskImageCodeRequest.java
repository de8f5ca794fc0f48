/*
 * Fetches a captcha image for PoliticsSecondActivity and passes the answer back to it. The same
 * params map is signed by RequestSigner into the headers and is also sent as the form body. On a
 * success code, the response cookie is stored on the activity so that later SMS and submit
 * requests can send it, and the base64 image is given to showImageCode.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.ImageCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.HttpStringRequest;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.Logger;

import java.util.Map;

class AskImageCodeRequest extends HttpStringRequest {
  final PoliticsSecondActivity activity;

  final Map params;

  AskImageCodeRequest(PoliticsSecondActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url,nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> map = RequestSigner.buildSignedParams(params,false);
    Logger.logError(map.toString());
    return map;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
    // Re-enables the image after a network error, because requestImageCode disabled it and a tap
    // on it is the only way to retry.
    activity.ivCode.setEnabled(true);
  }

  @Override
  protected void onResponse(HttpResult<String> result) {
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      // Stored before anything else, because SmsCodeRequest and SubmitRequest put this value in
      // their Cookie header.
      activity.cookie  = result.cookie;
      activity.ivCode.setEnabled(true);
      ImageCode imageCode = GsonUtil.fromJson(result.data, ImageCode.class);
      activity.showImageCode(imageCode.code);
    }
  }
}
