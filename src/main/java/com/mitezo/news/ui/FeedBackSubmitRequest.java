/*
 * Submits feedback with the signed params as headers and the raw params as the body. Both outcomes
 * re-enable the submit button and hide the loading view. On success it shows a floating toast
 * saying the submission succeeded, then closes the activity 1050 ms later. Failures show a toast
 * saying the submission failed.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ResultCode;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.network.volley.SimpleHttpRequest;
import com.mitezo.news.util.FloatToast;

import java.util.Map;

class FeedBackSubmitRequest extends SimpleHttpRequest {

    final FeedBackActivity activity;
    final Map params;

    FeedBackSubmitRequest( FeedBackActivity activity, int method, String url, String nodeName, Map params ) {
        super( method, url, nodeName );
        this.activity = activity;
        this.params = params;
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
    protected void onErrorResponse( Exception exception ) {
        // The button is re-enabled on every outcome, so the user can submit again after a failure.
        activity.submitButton.setEnabled( true );
        activity.hideLoading();
        activity.showToast( "提交失败" );
    }

    @Override
    protected void onResponse( HttpResult<String> result ) {
        activity.submitButton.setEnabled( true );
        activity.hideLoading();
        ResultCode code = ResultCode.fromCode( activity, result.code );
        if ( code == ResultCode.SUCCESS ) {
            FloatToast.create( activity, "提交成功", 1.0 ).show();
            // The finish is posted through the button's handler, so the success toast appears
            // before the screen closes.
            activity.submitButton.postDelayed( new FeedBackFinishRunnable( this ), 1050 );
        } else {
            activity.showToast( "提交失败" );
        }
    }
}
