/*
 * Runs an Alipay H5 payment for the given URL through PayTask.h5Pay. When the result carries a
 * return URL, it hands the result to WebViewLoadTask on the activity's UI thread.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class PayRunnable4 implements Runnable {
    final TranslucentWebViewActivity.PayWebContext webContext;
    final String payUrl;
    final PayTask payTask;

    PayRunnable4(TranslucentWebViewActivity.PayWebContext webContext, String payUrl, PayTask payTask) {
        this.webContext = webContext;
        this.payUrl = payUrl;
        this.payTask = payTask;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + this.payUrl);
        H5PayResultModel payResult = this.payTask.h5Pay(this.payUrl, true);
        // A null or empty return URL ends the run with no further action.
        if (!TextUtils.isEmpty(payResult.getReturnUrl())) {
            this.webContext.activity.runOnUiThread(new WebViewLoadTask(this, payResult));
        }
    }
}
