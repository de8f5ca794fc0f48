package com.mitezo.news.ui;

import android.view.View;

/**
 * 标题栏右侧的删除按钮：在订单详情页弹出删除确认，其他页面与分享图标相同
 */
class CusWebTitleRightListener implements View.OnClickListener {
    final CusWebViewActivity activity;

    CusWebTitleRightListener(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleRightAction();
    }
}
