/*
 * Task that runs an H5 payment URL through the Alipay PayTask and reports the outcome to the
 * web-view fragment's handler as an empty message. It waits for h5Pay's result, then picks one
 * message for each known result code.
 */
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

    @Override
    public void run() {
        System.out.println("payTask:::" + url);
        // The URL is printed to standard output before the payment call.
        H5PayResultModel h5PayResult = payTask.h5Pay(url, true);
        // An empty result code sends nothing, and so does any code other than the five listed
        // below.
        if (!TextUtils.isEmpty(h5PayResult.getResultCode())) {
            String ret = h5PayResult.getResultCode();
            // The result codes map to WebPayMessageHandler's messages: 9000 to 1, 8000 to 2,
            // 4000 to 3, 6001 to 4, 6002 to 5.
            if (ret.equals("9000")) {
                bridge.fragment.handler.sendEmptyMessage(1);
            } else if (ret.equals("8000")) {
                bridge.fragment.handler.sendEmptyMessage(2);
            } else if (ret.equals("4000")) {
                bridge.fragment.handler.sendEmptyMessage(3);
            } else if (ret.equals("6001")) {
                bridge.fragment.handler.sendEmptyMessage(4);
            } else if (ret.equals("6002")) {
                bridge.fragment.handler.sendEmptyMessage(5);
            }
        }
    }
}
