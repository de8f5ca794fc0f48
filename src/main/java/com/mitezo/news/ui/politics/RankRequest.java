/*
 * Loads the politics ranking list for PoliticsRankActivity. Params are signed into the headers and
 * also sent as the body. Both callbacks stop the swipe refresh first. An error then shows a
 * load-failed toast, and a success code shows the content and hands the list to the adapter.
 */
package com.mitezo.news.ui.politics;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.PoliticsRank;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class RankRequest extends HttpGsonRequest<List<PoliticsRank>> {
  final PoliticsRankActivity activity;

  final Map params;

  RankRequest(PoliticsRankActivity activity, int method, String url, String nodeName, Map params) {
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
    SwipeRefreshLayout swipeLayout = activity.swipeLayout;
    // The layout may be null, so it is checked before refreshing is switched off.
    if (swipeLayout != null) {
      swipeLayout.setRefreshing(false);
    }
    activity.showToastRes(R.string.load_failed);
  }

  @Override
  protected void onResponse(HttpResult<List<PoliticsRank>> result) {
    SwipeRefreshLayout swipeLayout = activity.swipeLayout;
    if (swipeLayout != null) {
      swipeLayout.setRefreshing(false);
    }
    // When the code is not success, this method does nothing beyond the refresh stop above.
    if (ResultCode.fromCode(activity, result.code) == ResultCode.SUCCESS) {
      activity.showContentState();
      // Passes result.data straight to the adapter, including null.
      activity.adapter.setRankList(result.data);
    }
  }
}
