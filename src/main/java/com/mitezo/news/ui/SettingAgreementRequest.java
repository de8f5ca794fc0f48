/*
 * Fetches the user agreement data and opens the chosen page in CusWebViewActivity. Before the page
 * opens, the parsed data is saved as JSON in PreferenceStore under the key "aggrement". The type
 * passed at construction decides which URL and title are used.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.util.GsonUtil;
import com.mitezo.news.util.PreferenceStore;

import java.util.Map;

class SettingAgreementRequest extends HttpGsonRequest<UserAggrementData> {

    final SettingActivity activity;
    final Map params;
    /**
     * A value of 1 opens the user protocol, and any other value opens the privacy policy.
     */
    final int type;

    SettingAgreementRequest( SettingActivity activity, int method, String url, String nodeName, Map params, int type ) {
        super( method, url, nodeName );
        this.activity = activity;
        this.params = params;
        this.type = type;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams( params );
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onResponse( HttpResult<UserAggrementData> result ) {
        ResultCode code = ResultCode.fromCode( activity, result.code );
        // A non-success code neither stores anything nor opens a page.
        if ( code == ResultCode.SUCCESS ) {
            final UserAggrementData data = result.data;
            PreferenceStore.getInstance().putString( "aggrement", GsonUtil.toJson( data ) );
            if ( type == 1 ) {
                CusWebViewActivity.openPage( activity, data.user_protocol_url, data.user_protocol_title );
            } else {
                CusWebViewActivity.openPage( activity, data.privacy_policy_url, data.privacy_policy_title );
            }
        }
    }

    /**
     * Errors are ignored: no toast appears and no page opens.
     */
    @Override
    protected void onErrorResponse( Exception exception ) {

    }
}
