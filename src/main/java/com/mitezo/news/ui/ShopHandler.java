package com.mitezo.news.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ShopHandler extends Handler {
    final ShopWebViewActivity activity;

    ShopHandler(ShopWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what is 1 to 6. Only 1 closes this screen and opens the orders list. 3 and 6 show
        // the same text. Other values are ignored.
        switch (msg.what) {
            case 1:
                activity.showToast("支付成功");
                activity.finish();
                // Starting from the finishing activity still works, because finish only schedules
                // the close.
                activity.startActivity(new Intent(activity, MyOrderActivity.class));
                break;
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
                activity.showToast("网络连接出错");
                break;
            case 6:
                activity.showToast("支付失败");
                break;

            default:
                break;
        }
    }

}
