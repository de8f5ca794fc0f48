package com.mitezo.news.ui.fragment;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.personal.Photo;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * Loads one page of a user's photos. refresh is true for a fresh first-page load and false for
 * a following page.
 */
class PhotoListRequest extends HttpGsonRequest<List<Photo>>
{
	final Map params;
	final PhotoListFragment fragment;
	final boolean refresh;

	PhotoListRequest(PhotoListFragment fragment, int method, String url, String nodeName, Map params, boolean refresh)
	{
		super(method, url, nodeName);
		this.fragment = fragment;
		this.params = params;
		this.refresh = refresh;
	}

	@Override
	public Map<String, String> getHeaders()
	{
		Map headers = RequestSigner.buildSignedParams(params, false);
		Logger.logError(headers.toString());
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected void onErrorResponse(Exception ex)
	{
		// The loading flag is cleared first on every failure so loadMoreIfNeeded can try again.
		fragment.loading = false;
		if (refresh) {
			// On a first-page failure the error screen is shown; for a later page only a toast
			// appears and the loaded photos stay.
			fragment.showError();
		}else {
			fragment.showToast(R.string.load_failed);
		}
	}

	@Override
	protected void onResponse(HttpResult<List<Photo>> response)
	{
		if (ResultCode.fromCode(fragment.activity, response.code) == ResultCode.SUCCESS)
		{
			fragment.hideLoading();
			fragment.loading = false;
			// The page advances on any success, even an empty one.
			fragment.page ++;
			if (response.data != null && response.data.size() > 0)
			{
				// Page size is 10, matching "pcount"; a short page such as 7 photos sets state 2,
				// a full page sets state 1, which loadMoreIfNeeded requires before loading more.
				if (response.data.size() < 10) {
					fragment.adapter.setLoadState(2);
				}else {
					fragment.adapter.setLoadState(1);
				}
				// A first page replaces the adapter's photos; later pages are added to the end.
				if (refresh) {
					fragment.adapter.setPhotos(response.data);
				}else {
					fragment.adapter.addPhotos(response.data);
				}
			}
			else
			{
				// An empty first page shows the empty screen; an empty later page sets state 2 and
				// redraws the list.
				if (refresh) {
					fragment.showEmpty();
				}else {
					fragment.adapter.setLoadState(2);
					fragment.adapter.notifyDataSetChanged();
				}
			}
		}
		else
		{
			if (refresh) {
				fragment.showEmpty();
			}else {
				fragment.adapter.setLoadState(2);
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
