/*
 * Maps result codes in Message.what to fixed toast texts on the MediaWebViewFragment. Codes 3 and
 * 6 share the same text, and any code outside 2 to 6 shows nothing. It uses the no-argument
 * Handler constructor, so it must be created on a thread with a Looper and runs its messages
 * there.
 */
package com.mitezo.news.ui.fragment;

import android.os.Handler;
import android.os.Message;

class WebPayMessageHandler extends Handler {
  final MediaWebViewFragment fragment;

  WebPayMessageHandler(MediaWebViewFragment self) {
    this.fragment = self;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        fragment.showToast("\u6b63\u5728\u5904\u7406\u4e2d");
        break;
      case 3:
        fragment.showToast("\u652f\u4ed8\u5931\u8d25");
        break;
      case 4:
        fragment.showToast("\u652f\u4ed8\u53d6\u6d88");
        break;
      case 5:
        // 网络连接失败
        fragment.showToast("\u7f51\u7edc\u8fde\u63a5\u51fa\u9519");
        break;
      case 6:
        fragment.showToast("\u652f\u4ed8\u5931\u8d25");
        break;
    }
  }
}
