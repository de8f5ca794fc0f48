/*
 * Handles the reply to ContentListFragment.fetchMessages. Every error and every success reply
 * reschedules the fragment's timed task, and a positive message count shows the message text in
 * the fragment's emptyView. The signed parameter map goes out as headers and the raw map as the
 * POST body.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.live.NewsMsg;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class NewsMsgRequest extends HttpGsonRequest<NewsMsg> {
  final Map params;
  final ContentListFragment owner;

  NewsMsgRequest(ContentListFragment self, int method, String url, String nodeName, Map params) {
    super(method, url, nodeName);
    this.owner = self;
    this.params = params;
  }

  public Map<String, String> getHeaders() {
    Map params = RequestSigner.getSignedParams(this.params);

    Logger.logError(params.toString());
    return params;
  }

  protected Map<String, String> getParams() {
    return params;
  }

  protected void onErrorResponse(Exception e) {
    owner.scheduleAutoRefresh();
  }

  protected void onResponse(HttpResult<NewsMsg> rs) {
    ResultCode code = ResultCode.fromCode(owner.activity, rs.code);
    // A non-success code schedules nothing, so no further timed task follows this reply.
    if (code == ResultCode.SUCCESS) {
      owner.scheduleAutoRefresh();
      if (rs.data == null) {
        return;
      }
      // A count of 0 or less leaves the view as it is; this method never hides it.
      if(rs.data.count>0){
        owner.emptyView.setVisibility(View.VISIBLE);
        owner.emptyView.setText(rs.data.msg);
      }
    }
  }

}
