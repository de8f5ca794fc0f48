/*
 * Report-button handler for the news-setting dialog. A logged-in user gets an in-app web page
 * whose query carries the dialog's news id and the user's session id. Anyone else is sent to the
 * login screen instead. The dialog is dismissed in both cases.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.LoginActivity;

class NewsSettingReportListener implements View.OnClickListener {
  final NewsSettingDialog dialog;

  NewsSettingReportListener(NewsSettingDialog newsSettingDialog) {
    dialog = newsSettingDialog;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    // The login check and the session id are read through separate getInstance calls on the same
    // dialog context.
    if (LoginManager.getInstance(dialog.getContext()).isLoggedIn()) {
      CusWebViewActivity.openPage(dialog.context, "http://app.news-portal.example/web/complain/index?posts_id=0&modelid=1&type=2&cid=" + dialog.newsId + "&sessionid=" + LoginManager.getInstance(dialog.getContext()).getUser().sessionid, "文章报错");
    } else {
      LoginActivity.start(dialog.getContext());
    }
    dialog.dismiss();
  }
}
