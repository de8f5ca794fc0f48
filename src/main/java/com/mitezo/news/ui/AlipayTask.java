/*
 * Runs an H5 payment for one order string and reports the outcome to the activity's handler as an
 * empty message. Five known result codes map to message values 1 to 5, and an empty result code
 * sends 6. Any other non-empty code sends no message at all.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable
{
    final ShopWebViewActivity.JsBridge host;
    final String orderInfo;
    final PayTask payTask;

    AlipayTask(ShopWebViewActivity.JsBridge client, String orderInfo, PayTask payTask)
    {
        super();
        host = client;
        this.orderInfo = orderInfo;
        this.payTask = payTask;
    }

    @Override
    public void run()
    {
        System.out.println((new StringBuilder()).append("payTask:::").append(orderInfo).toString());
        // The result code is compared below as exact text, so each branch matches only that
        // literal string.
        final H5PayResultModel result = payTask.h5Pay(orderInfo, true);
        if (!TextUtils.isEmpty(result.getResultCode()))
        {
            String s = result.getResultCode();
            if (s.equals("9000"))
            {
                host.activity.mHandler.sendEmptyMessage(1);
                return;
            }
            if (s.equals("8000"))
            {
                host.activity.mHandler.sendEmptyMessage(2);
                return;
            }
            if (s.equals("4000"))
            {
                host.activity.mHandler.sendEmptyMessage(3);
                return;
            }
            if (s.equals("6001"))
            {
                host.activity.mHandler.sendEmptyMessage(4);
                return;
            }
            if (s.equals("6002"))
            {
                host.activity.mHandler.sendEmptyMessage(5);
                return;
            }
        } else
        {
            // A null or empty result code is reported as message 6, separately from the five
            // matched codes.
            host.activity.mHandler.sendEmptyMessage(6);
            return;
        }
    }
}
