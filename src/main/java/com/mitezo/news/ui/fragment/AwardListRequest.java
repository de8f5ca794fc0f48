/*
 * Runs one award-list request for AwardListFragment and writes the reply into the fragment's
 * adapter, page counter and views. Every reply or error clears the adapter's loading flag. A
 * refresh replaces the items and scrolls to the top; otherwise the items are appended.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.MyAward;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class AwardListRequest extends HttpGsonRequest<List<MyAward>> {
  final Map params;
  final boolean refresh;
  final AwardListFragment owner;

  AwardListRequest(AwardListFragment self, int method, String url, String nodeName, Map params, boolean refresh) {
    super(method, url, nodeName);
    this.owner = self;
    this.params = params;
    this.refresh = refresh;
  }

  public Map<String, String> getHeaders() {
    // The signed form of the parameter map goes out as headers, while getParams sends the raw map
    // as the body.
    Map params = RequestSigner.getSignedParams(this.params);

    Logger.logError(params.toString());
    return params;
  }

  protected Map<String, String> getParams() {
    return params;
  }

  protected void onErrorResponse(Exception e) {
    owner.adapter.setLoading(false);
    // Refresh failures show the error view; append failures only toast and keep the existing rows.
    if (refresh) {
      owner.showError();
    } else {
      owner.showToast(R.string.load_failed);
    }
  }

  protected void onResponse(HttpResult<List<MyAward>> rs) {
    ResultCode code = ResultCode.fromCode(owner.activity, rs.code);
    owner.adapter.setLoading(false);
    // Any other result code only clears the loading flag; the views and the page stay unchanged.
    if (code == ResultCode.SUCCESS) {
      // Incremented on any success code, empty pages included.
      owner.page++;
      if (rs.data != null && !rs.data.isEmpty()) {
        // 10 equals the pcount sent: 10 rows means more pages may follow, and 6 marks the last
        // page.
        owner.adapter.setHasMore(rs.data.size() >= 10);
        if (refresh) {
          owner.hideLoading();
          owner.adapter.setItems(rs.data);
          owner.listView.setSelection(0);
        } else {
          owner.adapter.addItems(rs.data);
        }
      } else {
        if (refresh) {
          // An empty first page shows the empty view; an empty later page only stops further
          // loading.
          owner.showEmpty();
        } else {
          owner.adapter.setHasMore(false);
          owner.adapter.notifyDataSetChanged();
        }
      }
    }
  }

}
