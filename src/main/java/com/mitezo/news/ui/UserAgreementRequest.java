/*
 * Signed POST request for the user agreement titles and links, used by RegisterActivity. On a
 * success code it marks the first launch as done and sets a sentence with two tappable titles on
 * the activity's agreement text view.
 */
package com.mitezo.news.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.PreferenceStore;

import java.util.Map;

class UserAgreementRequest extends HttpGsonRequest<UserAggrementData> {

	final RegisterActivity activity;
	final Map params;

	UserAgreementRequest(RegisterActivity activity, int method, String url, String nodeName, Map params) {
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

	@Override
	protected void onErrorResponse(Exception error) {
	}

	@Override
	protected void onResponse(HttpResult<UserAggrementData> result) {
		final ResultCode code = ResultCode.fromCode(activity, result.code);
		if (code == ResultCode.SUCCESS) {
			PreferenceStore.getInstance().putBoolean("key_pre_app_first_launch", false);

			final UserAggrementData data = result.data;
			String agreement = "用户注册代表同意《" + data.user_protocol_title + "》和《" + data.privacy_policy_title + "》";
			SpannableString spannableString = new SpannableString(agreement);
			// Offsets follow the fixed prefix 用户注册代表同意, which is 8 characters long, and each span
			// includes its 《》 brackets. With two four-character titles, the first span covers 8 to
			// 14, and the second starts after 和 at 15 and ends at 21.
			spannableString.setSpan(activity.new AgreementSpan(data.user_protocol_title, data.user_protocol_url), 8, 8 + 2 + data.user_protocol_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(activity.new AgreementSpan(data.privacy_policy_title, data.privacy_policy_url), 8 + 3 + data.user_protocol_title.length(), 8 + 5 + data.user_protocol_title.length() + data.privacy_policy_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// LinkMovementMethod lets the spans in the text view respond to taps.
			activity.aggrementTv.setMovementMethod(LinkMovementMethod.getInstance());
			activity.aggrementTv.setText(spannableString);

		}
	}
}
