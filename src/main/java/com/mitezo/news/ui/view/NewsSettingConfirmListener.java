/*
 * Confirm-button handler that calls the dialog's own listener callback, if one is set, and then
 * dismisses the dialog whether or not a callback ran.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NewsSettingConfirmListener implements View.OnClickListener {
  final NewsSettingDialog dialog;

  NewsSettingConfirmListener(NewsSettingDialog newsSettingDialog) {
    dialog = newsSettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    if (dialog.listener != null) {
      dialog.listener.onClick();
    }
    dialog.dismiss();
  }
}
