/*
 * Answers the settings dialog's report callback by opening NewsPageActivity's page settings
 * dialog.
 */
package com.mitezo.news.ui;

import com.mitezo.news.ui.view.NewsSettingDialog;

/**
 * 点击设置弹出框显示更多页选项
 */
class NewsSettingClickListener implements NewsSettingDialog.ReportListener {
    final NewsPageActivity activity;

    NewsSettingClickListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
     activity.showPageSettingDialog();
    }
}
