package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
    final MediaWebViewFragment.JsBridge bridge;
    final String url;
    final PayTask payTask;

    PayRunnable(MediaWebViewFragment.JsBridge jsBridge, String url, PayTask task) {
        bridge = jsBridge;
        this.url = url;
        payTask = task;
    }

    /**
     * Runs off the UI thread because h5Pay waits for the payment to finish. The url is printed to
     * stdout first.
     */
    @Override
    public void run() {
        System.out.println("payTask:::" + url);
        H5PayResultModel h5PayResult = payTask.h5Pay(url, true);
        if (!TextUtils.isEmpty(h5PayResult.getResultCode())) {
            String ret = h5PayResult.getResultCode();
            // the status code is compared but not acted on
            if (ret.equals("9000") || ret.equals("8000") || ret.equals("4000") || ret.equals("6001") || ret.equals("6002")) {

            } else {

            }
        }
    }
}
