/*
 * Fetches the current user for PoliticsSecondActivity and fills in the identity choice. On a
 * success code with data, the user is stored, the radio labels show the random name and the
 * nickname, and displayName starts as the random name. A success code without data shows the error
 * state.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.User;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class UserRequest extends HttpGsonRequest<User> {
  final PoliticsSecondActivity activity;

  final Map params;

  UserRequest(PoliticsSecondActivity activity, int method, String url, String nodeName, Map params) {
    super(method, url,nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    Map<String, String> map = RequestSigner.getSignedParams(params);
    Logger.logError(map.toString());
    return map;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  protected void onErrorResponse(Exception e) {
  }

  @Override
  protected void onResponse(HttpResult<User> result) {
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      // The content is shown before the null check and then replaced by the error state if data is
      // missing.
      activity.showContentState();
      if (result.data != null) {
        activity.user = result.data;
        activity.rbAnonymous.setText("匿名问政：" + activity.user.rand_name);
        activity.rbNickname.setText("我的昵称：" + activity.user.nickname);
        activity.displayName = activity.user.rand_name;
      } else {
        activity.showErrorState();
      }
    }
  }
}
