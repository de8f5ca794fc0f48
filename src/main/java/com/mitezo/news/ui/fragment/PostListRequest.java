/*
 * Fetches a page of posts for PostListFragment and applies the reply to its adapter, loading flag
 * and page counter. A refresh replaces the list and turns failures into the error or empty view. A
 * non-refresh load appends and reports failures with a toast or a load-more state. Headers carry
 * the signed parameter map, and the body carries the raw map.
 */
package com.mitezo.news.ui.fragment;

import android.util.Log;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class PostListRequest extends HttpGsonRequest<List<PostDetail>> {
  final Map params;
  final boolean refresh;
  final PostListFragment owner;

  PostListRequest(PostListFragment self, int method, String url, String nodeName, Map params, boolean refresh) {
    super(method, url, nodeName);
    this.owner = self;
    this.params = params;
    this.refresh = refresh;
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
    // Clears the fragment's loading flag so a later load can start.
    owner.loading = false;
    if (refresh) {
      Log.i("PostList", String.valueOf(e.getMessage()));
      owner.showError();
    } else {
      owner.showToast(R.string.load_failed);
    }
  }

  protected void onResponse(HttpResult<List<PostDetail>> rs) {
    ResultCode code = ResultCode.fromCode(owner.activity, rs.code);
    if (code == ResultCode.SUCCESS) {
      owner.hideLoading();
      owner.loading = false;
      // Incremented on every success, including an empty page.
      owner.page++;
      if (rs.data != null && rs.data.size() > 0) {
        // A short page ends paging: 7 items set state 2, and exactly 10 set state 1.
        if (rs.data.size() < 10) {
          owner.adapter.setLoadMoreState(2);
        } else {
          owner.adapter.setLoadMoreState(1);
        }
        if (refresh) {
          owner.adapter.setPosts(rs.data);
        } else {
          owner.adapter.addPosts(rs.data);
        }
      } else {
        if (refresh) {
          owner.showEmpty();
        } else {
          // Empty append: the state changes to 2 and the adapter redraws without new items.
          owner.adapter.setLoadMoreState(2);
          owner.adapter.notifyDataSetChanged();
        }
      }

    } else {
      // A non-success code is handled like an empty page; hideLoading and the loading flag are
      // only touched on success.
      if (refresh) {
        owner.showEmpty();
      } else {
        owner.adapter.setLoadMoreState(2);
        owner.adapter.notifyDataSetChanged();
      }
    }
  }

}
