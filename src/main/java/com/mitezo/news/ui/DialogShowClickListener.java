package com.mitezo.news.ui;

import android.view.View;

/**
 * 标题栏的分享图标：显示分享对话框，或用外部浏览器打开
 */
class DialogShowClickListener implements View.OnClickListener {
    final CusWebViewActivity activity;

    DialogShowClickListener(CusWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleRightAction();
    }
}
