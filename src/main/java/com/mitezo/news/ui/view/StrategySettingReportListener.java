/*
 * Report-button handler for the strategy-setting dialog. It opens an in-app web page whose query
 * carries the dialog's strategy id, then dismisses the dialog. Unlike the news report handler, it
 * makes no login check and sends no session id.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.ui.CusWebViewActivity;

class StrategySettingReportListener implements View.OnClickListener {
  final StrategySettingDialog dialog;

  StrategySettingReportListener(StrategySettingDialog strategySettingDialog) {
    dialog = strategySettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    CusWebViewActivity.openPage(dialog.context, "http://app.news-portal.example/web/complain?posts_id=0&type=3&cid=" + dialog.strategyId, "攻略报错");
    dialog.dismiss();
  }
}
