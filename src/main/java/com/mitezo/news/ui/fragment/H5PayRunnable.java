/*
 * Runs the payment SDK's h5Pay for the order string on whichever thread executes this runnable.
 * When the result carries a non-empty return URL, it posts UrlLoadRunnable to the UI thread, where
 * WebView work has to happen. An empty return URL ends the run without touching the page.
 */
package com.mitezo.news.ui.fragment;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alipay.sdk.util.H5PayResultModel;

import com.alipay.sdk.app.PayTask;

class H5PayRunnable implements Runnable {
    final MediaWebViewFragment.WebClient host;
    final String orderInfo;
    final PayTask payTask;
    final WebView webView;

    H5PayRunnable(MediaWebViewFragment.WebClient webClient, String paramString, PayTask paramPayTask, WebView paramWebView) {
      host = webClient;
      orderInfo = paramString;
      payTask = paramPayTask;
      webView = paramWebView;
    }

    @Override
    public void run() {
      System.out.println("payTask:::" + orderInfo);
      H5PayResultModel resultObj = payTask.h5Pay(orderInfo, true);
      if (!TextUtils.isEmpty(resultObj.getReturnUrl()))
        host.fragment.getActivity().runOnUiThread(new UrlLoadRunnable(this, resultObj));
    }
  }
