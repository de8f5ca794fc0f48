/*
 * When run, loads the return URL from a payment result into the web view of the owning payment
 * runnable.
 */
package com.mitezo.news.ui.fragment;

import com.alipay.sdk.util.H5PayResultModel;

class UrlLoadRunnable implements Runnable {
    final H5PayRunnable host;
    final H5PayResultModel urlSource;

    UrlLoadRunnable(H5PayRunnable runnable,H5PayResultModel result){
        host=runnable;
        urlSource=result;
    }

    @Override
    public void run() {

        host.webView.loadUrl(urlSource.getReturnUrl());
    }
}
