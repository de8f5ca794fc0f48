/*
 * Runnable that PayRunnable posts through runOnUiThread to load an Alipay result's return URL into
 * PayRunnable's web view.
 */
package com.mitezo.news.ui;

import com.alipay.sdk.util.H5PayResultModel;

class WebLoadTask implements Runnable {

    final PayRunnable holder;
    final H5PayResultModel result;

    WebLoadTask(PayRunnable holder, H5PayResultModel result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void run() {
        holder.webView.loadUrl(result.getReturnUrl());
    }
}
