/*
 * Sends MessageFragment's message summary request as a POST and routes the result back to that
 * fragment: success with data binds it, success without data shows the empty state, and a failure
 * shows the error state.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.Logger;

import java.util.Map;

class MessageContentRequest extends HttpGsonRequest<MessageContent>
{
	final MessageFragment fragment;
	final Map params;
	MessageContentRequest(MessageFragment fragment, int method, String url, String nodeName, Map params)
	{
		super(method, url, nodeName);
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public Map<String, String> getHeaders()
	{
		// Headers are built by RequestSigner from the same params map that getParams sends as the
		// body.
		Map headers = RequestSigner.getSignedParams(params);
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
		Logger.logError(ex.getMessage());
		fragment.showError();
	}

	@Override
	protected void onResponse(HttpResult<MessageContent> response)
	{
		// The spinner stops on every response, whatever its code; refreshLayout is null once the
		// fragment's view is destroyed.
		if (fragment.refreshLayout != null)
		{
			fragment.refreshLayout.setRefreshing(false);
		}
		// A non-success code does nothing beyond stopping the spinner.
		if (ResultCode.fromCode(fragment.activity, response.code) == ResultCode.SUCCESS)
		{
			if (response.data != null)
			{
				fragment.hideLoading();
				fragment.bindMessages(response.data);
			}
			else
			{
				fragment.showEmpty();
			}
		}
	}
}
