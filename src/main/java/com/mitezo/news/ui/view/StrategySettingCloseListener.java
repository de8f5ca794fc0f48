/*
 * Click listener that dismisses the strategy-setting dialog it was built with when its view is
 * clicked, and does nothing else.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class StrategySettingCloseListener implements View.OnClickListener {
  final StrategySettingDialog dialog;

  StrategySettingCloseListener(StrategySettingDialog strategySettingDialog) {
    dialog = strategySettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    dialog.dismiss();
  }
}
