/*
 * Signed POST request sent by ZhiboActivity to like an item; params feed both RequestSigner for
 * the headers and the form body.
 */
package com.mitezo.news.ui;

import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;

import java.util.HashMap;
import java.util.Map;

class ZhiboLoveRequest extends HttpGsonRequest<Object> {

	final ZhiboActivity activity;
	final HashMap params;

	ZhiboLoveRequest(ZhiboActivity activity, int method, String url, String nodeName, HashMap params) {
		super(method, url, nodeName);
		this.activity = activity;
		this.params = params;
	}

	@Override
	public Map<String, String> getHeaders() {
		return RequestSigner.getSignedParams(params);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	/**
	 * Failures show the exception's text as a toast.
	 */
	@Override
	protected void onErrorResponse(Exception error) {
		activity.showToast(error.toString());
	}

	@Override
	protected void onResponse(HttpResult<Object> result) {
		// On success the local count is raised by one and shown without reloading the detail; the
		// toast appears even when zhiboDetail is null. Other codes show the server message.
		if (result.code == HttpResult.CODE_SUCCESS) {
			activity.showToast("点赞成功");
			ZhiboDetail detail = activity.zhiboDetail;
			if (detail == null) {
				return;
			}
			detail.loves += 1;
			activity.lovesText.setText(String.valueOf(detail.loves));
		} else {
			activity.showToast(result.message);
		}
	}

}
