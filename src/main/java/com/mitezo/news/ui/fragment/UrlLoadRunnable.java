package com.mitezo.news.ui.fragment;

import common.pay.util.model.H5PayResult;

class UrlLoadRunnable implements Runnable {
    final H5PayRunnable host;
    final H5PayResult urlSource;

    UrlLoadRunnable(H5PayRunnable runnable,H5PayResult result){
        host=runnable;
        urlSource=result;
    }

    @Override
    public void run() {

        host.webView.loadUrl(urlSource.getReturnUrl());
    }
}
