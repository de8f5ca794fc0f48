/*
 * Click listener that dismisses the page-setting dialog it was built with when its view is
 * clicked, and does nothing else.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NewPageSettingCloseListener implements View.OnClickListener {
  final NewPageSettingDialog dialog;

  NewPageSettingCloseListener(NewPageSettingDialog newPageSettingDialog) {
    dialog = newPageSettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    dialog.dismiss();
  }
}
