/*
 * Complaint handler. A logged-in user gets a web page whose query carries the dialog's reportType
 * and the user's session id; a logged-out user is sent to login instead.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.LoginActivity;

class ReportSettingComplainListener implements View.OnClickListener {

    final ReportSettingDialog dialog;

    ReportSettingComplainListener(ReportSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        if (LoginManager.getInstance(dialog.getContext()).isLoggedIn()) {
            CusWebViewActivity.openPage(dialog.context,
                    "https://app.example/web/complain/index?type=1&posts_id=" + dialog.reportType + "&sessionid="
                            + LoginManager.getInstance(dialog.getContext()).getUser().sessionid, "帖子报错");
        } else  {
            LoginActivity.start(dialog.getContext());
        }
        // This runs after either branch, so the dialog closes even when login is started.
        dialog.dismiss();
    }
}
