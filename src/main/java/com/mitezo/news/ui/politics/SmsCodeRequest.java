/*
 * Asks the server to send an SMS code, with the phone and the image captcha in params. The headers
 * are the signed params plus the cookie saved by AskImageCodeRequest. On success the countdown
 * starts 100 ms later. On failure or a non-success code, a message is shown and the send and
 * captcha buttons that sendSmsCode disabled are re-enabled.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.Map;

class SmsCodeRequest extends HttpGsonRequest<SessionId> {
  final PoliticsSecondActivity activity;

  final Map params;

  SmsCodeRequest(PoliticsSecondActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url,nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> map = RequestSigner.buildSignedParams(params,false);
    // Ties this request to the session of the captcha that was just answered.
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
    activity.tvGetNum.setEnabled(true);
    activity.ivCode.setEnabled(true);
    activity.showToastRes(R.string.networkError);
  }

  @Override
  protected void onResponse(HttpResult<SessionId> result) {
    activity.hideLoading();
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      // The countdown keeps both buttons disabled until it runs out.
      activity.handler.postDelayed(activity.countdownTask, 100);
      activity.showToastRes(R.string.msg_ok);
    } else {
      activity.showToast(result.message);
      activity.tvGetNum.setEnabled(true);
      activity.ivCode.setEnabled(true);
    }
  }
}
