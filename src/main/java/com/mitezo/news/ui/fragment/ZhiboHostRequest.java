/*
 * Runs one paged request for live-stream host entries and writes the result straight into a
 * ContentListFragment's adapter, refresh indicator, page counter and lastId. The same params map
 * is sent as the request parameters and passed to RequestSigner to build the headers. The refresh
 * flag decides whether a result replaces the list and starts auto-refresh, or is appended as the
 * next page. It also decides how an empty or failed result is shown.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

class ZhiboHostRequest extends HttpGsonRequest<ZhiboDetail> {

	final ContentListFragment fragment;
	/**
	 * Raw map used twice: as the form parameters and as the input that RequestSigner turns into
	 * headers.
	 */
	final Map params;
	/**
	 * True for a first load or pull-to-refresh, false when loading the next page.
	 */
	final boolean refresh;

	ZhiboHostRequest(ContentListFragment fragment, int method, String url,
			String nodeName, Map params, boolean refresh) {
		super(method, url, nodeName);
		this.fragment = fragment;
		this.params = params;
		this.refresh = refresh;
	}

	@Override
	public Map<String, String> getHeaders() {
		return RequestSigner.getSignedParams(params);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onErrorResponse(Exception ignored) {
		if(refresh){
            fragment.showError();
        }
        // Both indicators are cleared on any failure, but only a refresh attempt replaces the
        // content with the error view.
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.setLoading(false);
		((BaseActivity) fragment.activity).showToastRes(R.string.failed_request);
	}

	@Override
	protected void onResponse(HttpResult<ZhiboDetail> result) {
        // The spinner and loading flag are cleared before the result code is checked, so they stop
        // whatever the outcome.
        fragment.refreshLayout.setRefreshing(false);
		ResultCode resultCode = ResultCode.fromCode(fragment.activity,
				result.code);
        fragment.adapter.setLoading(false);
		if (resultCode == ResultCode.SUCCESS) {
            fragment.hideLoading();
			Logger.logError("result:" + result);
			List<ZhiboDetail.Host> hostList = result.data.host;
			// The page advances only when at least one host arrives, and fewer than 15 marks the
			// last page: 15 hosts keep hasMore true, 14 set it false.
			if (hostList != null && hostList.size() > 0) {
                fragment.page++;
				if (hostList.size() < 15) {
                    fragment.adapter.setHasMore(false);
				} else {
                    fragment.adapter.setHasMore(true);
				}

				if (refresh) {
                    fragment.adapter.setItems(hostList);
                    fragment.listView.setSelection(0);
					// 记录第一条的ID
                    fragment.lastId = hostList.get(0).id;
                    fragment.scheduleAutoRefresh();
				} else {
                    fragment.adapter.addItems(hostList);
				}

			} else {
				// An empty page after the first just ends paging, while an empty refresh shows a
				// status tip.
				if (refresh) { // 第一次加载，内容为空，显示提示
                    fragment.showStatusTip("直播马上开始，敬请期待");
				} else { // 如果非第一页没有数据则显示加载完成
                    fragment.adapter.setHasMore(false);
                    fragment.adapter.notifyDataSetChanged();
				}
			}

		} else {
			// A failed code behaves like the empty case, except that a refresh shows the error
			// view.
			if (refresh) {
                fragment.showError();
			} else {
                fragment.adapter.setHasMore(false);
                fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
