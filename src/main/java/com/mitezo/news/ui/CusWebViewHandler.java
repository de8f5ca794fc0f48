package com.mitezo.news.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 支付宝支付结果：PayRunnable3 按结果码发来 2 到 6 号消息，这里提示对应的文字
 */
class CusWebViewHandler extends Handler {
    final CusWebViewActivity activity;

    CusWebViewHandler(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.showToast("正在处理中");
                break;
            case 3:
                activity.showToast("支付失败");
                break;
            case 4:
                activity.showToast("支付取消");
                break;
            case 5:
                // 网络连接失败
                activity.showToast("网络连接出错");
                break;
            case 6:
                activity.showToast("支付失败");
                break;
        }
    }
}
