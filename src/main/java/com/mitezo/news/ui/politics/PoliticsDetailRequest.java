/*
 * Volley request for a politics detail record. It sends the caller's map as POST form parameters
 * and builds signed headers from that same map. On a success code it stores the parsed detail on
 * the activity, pushes it into the activity's adapter and refreshes the support icon. Success and
 * error both stop the refresh spinner.
 */
package com.mitezo.news.ui.politics;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.PoliticsDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class PoliticsDetailRequest extends HttpGsonRequest<PoliticsDetail> {
  final PoliticsDetailActivity activity;

  final Map params;

  PoliticsDetailRequest(final PoliticsDetailActivity activity, int method, String url,
      String nodeName, final Map params) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
  }

  @Override
  public Map<String, String> getHeaders() {
    // The headers are computed from the same params that getParams sends, so changing one without
    // the other breaks the signature.
    Map<String,String> headers=RequestSigner.getSignedParams(params);
    Logger.logError(headers.toString());
    return headers;
  }

  @Override
  protected Map<String, String> getParams() {
    return params;
  }

  @Override
  protected void onResponse(HttpResult<PoliticsDetail> result) {
    // ResultCode.fromCode is given the activity as its Context. Non-success codes only stop the
    // spinner.
    ResultCode code = ResultCode.fromCode(activity, result.code);
    if (activity.refreshLayout != null) {
      activity.refreshLayout.setRefreshing(false);
    }
    if (code == ResultCode.SUCCESS) {
      activity.showLoadingState();
      activity.detail = result.data;
      // A successful reply with null data leaves the adapter and icon unchanged, but
      // activity.detail is still overwritten with null.
      if (activity.detail != null) {
        // The countdown flag is set before setDetail, so the adapter already knows it when the new
        // detail is bound.
        activity.adapter.setCountdownEnabled(activity.detail.countdown_on);
        activity.adapter.setDetail(activity.detail);
        activity.updateSupportIcon();
      }
    }

  }

  /**
   * Errors stop the refresh spinner so the user can pull to retry.
   */
  @Override
  protected void onErrorResponse(Exception error) {
    if (activity.refreshLayout != null) {
      activity.refreshLayout.setRefreshing(false);
    }
  }
}
