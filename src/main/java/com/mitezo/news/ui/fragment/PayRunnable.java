package com.mitezo.news.ui.fragment;

import android.text.TextUtils;

import c.a.f.j.a_2;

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
        a_2 h5PayResult = payTask.h5Pay(url, true);
        if (!TextUtils.isEmpty(h5PayResult.a())) {
            String ret = h5PayResult.a();
            // the status code is compared but not acted on
            if (ret.equals("9000") || ret.equals("8000") || ret.equals("4000") || ret.equals("6001") || ret.equals("6002")) {

            } else {

            }
        }
    }
}
