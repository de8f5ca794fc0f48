/*
 * Makes an Alipay H5 pay call for a URL. If the SDK returns a non-empty return URL, it posts a
 * WebUrlLoadTask to the activity's UI thread to load that URL into the WebView.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {
    final CusWebViewActivity.BrowserWebViewClient owner;
    final String url;
    final PayTask payTask;
    final WebView webView;

    PayTaskRunnable(CusWebViewActivity.BrowserWebViewClient owner, String url, PayTask payTask, WebView webView) {
        this.owner = owner;
        this.url = url;
        this.payTask = payTask;
        this.webView = webView;
    }

    @Override
    public void run() {
        System.out.println("payTask:::" + url);
        H5PayResultModel h5PayResult = payTask.h5Pay(url, true);
        if (!TextUtils.isEmpty(h5PayResult.getReturnUrl())) {
            // WebView must be used only on its UI thread, so loading is handed over through
            // runOnUiThread rather than done here.
            owner.activity.runOnUiThread(new WebUrlLoadTask(this, h5PayResult));
        }
    }
}
