/*
 * Posts the final question form for PoliticsSecondActivity, with signed headers and the captcha
 * cookie. Both callbacks hide the loading message shown during upload or submit. On success the
 * data field is parsed as ImageCode only to read its id for the success dialog. On a non-success
 * code the server message is shown.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.ImageCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.GsonUtil;

import java.util.Map;

class SubmitRequest extends SimpleHttpRequest {
  final PoliticsSecondActivity activity;

  final Map params;

  SubmitRequest(PoliticsSecondActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url,nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> map = RequestSigner.getSignedParams(params);
    map.put("Cookie", activity.cookie);
    return map;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
    activity.hideLoading();
    activity.showToastRes(R.string.networkError);
  }

  @Override
  protected void onResponse(HttpResult<String> result) {
    activity.hideLoading();
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      // The id field of the response becomes the dialog's submit id.
      ImageCode imageCode = GsonUtil.fromJson(result.data, ImageCode.class);
      activity.hideLoading();
      activity.showSuccessDialog(imageCode.id);
    } else {
      activity.showToast(result.message);
    }
  }
}
