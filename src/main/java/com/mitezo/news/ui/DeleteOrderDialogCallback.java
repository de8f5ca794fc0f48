package com.mitezo.news.ui;

import com.mitezo.news.ui.view.NormalDialog;

/**
 * 订单详情页确认删除后，交给页面自己的 delete_order 去删除；页面删完再通过 JsBridge.delete_order 回到订单列表
 */
class DeleteOrderDialogCallback implements NormalDialog.OnConfirmListener {
    final CusWebViewActivity activity;

    DeleteOrderDialogCallback(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.webView.loadUrl("javascript:delete_order()");
    }
}
