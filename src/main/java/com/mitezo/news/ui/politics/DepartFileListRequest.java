/*
 * Loads one page of department files for DepartFileListActivity and merges it into the list. Each
 * request knows its page number. Page 1 decides between the empty, error and content states. Later
 * pages only append rows and set the adapter's footer state. Either outcome first stops the
 * pull-to-refresh spinner.
 */
package com.mitezo.news.ui.politics;

import android.support.v4.widget.SwipeRefreshLayout;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.politics.DepartFile;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 业务请求
 */
class DepartFileListRequest extends HttpGsonRequest<List<DepartFile>> {

  final DepartFileListActivity activity;
  final Map params;
  final int page;

  DepartFileListRequest(DepartFileListActivity activity, int method, String url, String nodeName, Map params, int page) {
    super(method, url, nodeName);
    this.activity = activity;
    this.params = params;
    this.page = page;
  }

  @Override
  public Map<String, String> getHeaders() {
    // The signed header map is built from the same parameters used as the body.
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
    // The refresh layout may not exist, so it is null-checked before stopping its spinner.
    SwipeRefreshLayout refreshLayout = activity.refreshLayout;
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
    // Only a failed first page replaces the whole screen with the error state; later pages keep
    // the rows already shown, step the page back and return the footer to 3 so it can load again.
    if (page == 1) {
      activity.showErrorState();
    } else {
      activity.pageIndex--;
      activity.adapter.setLoadState(3);
      activity.adapter.notifyDataSetChanged();
    }

    // The failure toast is shown for every page, not only the first.
    activity.showToastRes(R.string.load_failed);
  }

  @Override
  protected void onResponse(HttpResult<List<DepartFile>> response) {
    // The spinner stops before the code is checked. A non-success code therefore only stops the
    // spinner and changes nothing else.
    SwipeRefreshLayout refreshLayout = activity.refreshLayout;
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }

    if (ResultCode.fromCode(activity, response.code) == ResultCode.SUCCESS) {
      List<DepartFile> list = response.data;
      if (list != null) {
        // Page 1 replaces the list's content; later pages add to it.
        if (page == 1) {

          if (list.isEmpty()) {
            activity.showEmptyState();
          } else {
            activity.showLoadingState();
            // Fewer than 10 rows marks this as the last page. For example, 7 rows sets state 2
            // before setData, so the footer will not offer more.
            if (list.size() < 10) {
              activity.adapter.setLoadState(2);
            }
            activity.adapter.setData(list);
          }

        } else {

          // An empty later page means the end was reached. The footer state changes without new
          // data, so the adapter is told to redraw.
          if (list.isEmpty()) {
            activity.adapter.setLoadState(2);
            activity.adapter.notifyDataSetChanged();
          } else {
            // After appending, state 3 lets the scroll listener ask for the next page again.
            activity.adapter.appendData(list);
            activity.adapter.setLoadState(3);
          }
        }

      } else {
        // A success code with no list counts as an error on page 1, and as the end of the list on
        // later pages.
        if (page == 1) {
          activity.showErrorState();
        } else {
          activity.adapter.setLoadState(2);
          activity.adapter.notifyDataSetChanged();
        }
      }

    }
  }
}
