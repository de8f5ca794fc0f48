/*
 * Runs an Alipay H5 payment for the order string passed in from the web bridge and reports the
 * outcome to CusWebViewActivity through its handler. run calls payTask.h5Pay on whatever thread
 * runs it, waits for the result model, and then posts at most one empty message whose what value
 * encodes the status.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

class PayRunnable3 implements Runnable {
    final String orderInfo;
    final PayTask payTask;
    final CusWebViewActivity.JsBridge webBridge;

    PayRunnable3(CusWebViewActivity.JsBridge jsBridge, String orderInfo, PayTask payTask) {
        this.webBridge = jsBridge;
        this.orderInfo = orderInfo;
        this.payTask = payTask;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + this.orderInfo);
        H5PayResultModel h5Pay = this.payTask.h5Pay(this.orderInfo, true);
        // A null or empty result code is reported as message 6.
        if (TextUtils.isEmpty(h5Pay.getResultCode())) {
            this.webBridge.activity.mHandler.sendEmptyMessage(6);
            return;
        }
        String resultStatus = h5Pay.getResultCode();
        // The five known status strings map to messages 1 to 5 in the order checked here; any
        // other status sends no message at all.
        if (resultStatus.equals("9000")) {
            this.webBridge.activity.mHandler.sendEmptyMessage(1);
        } else if (resultStatus.equals("8000")) {
            this.webBridge.activity.mHandler.sendEmptyMessage(2);
        } else if (resultStatus.equals("4000")) {
            this.webBridge.activity.mHandler.sendEmptyMessage(3);
        } else if (resultStatus.equals("6001")) {
            this.webBridge.activity.mHandler.sendEmptyMessage(4);
        } else if (resultStatus.equals("6002")) {
            this.webBridge.activity.mHandler.sendEmptyMessage(5);
        }
    }
}
