/*
 * Click listener that dismisses the news-setting dialog it was built with when its view is
 * clicked, and does nothing else.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class NewsSettingCloseListener implements View.OnClickListener {
  final NewsSettingDialog dialog;

  NewsSettingCloseListener(NewsSettingDialog newsSettingDialog) {
    dialog = newsSettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    dialog.dismiss();
  }
}
