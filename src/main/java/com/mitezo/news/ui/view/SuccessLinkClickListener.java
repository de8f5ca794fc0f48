/*
 * Opens the dialog's link in the in-app web page activity when the link is non-empty. It then
 * dismisses the dialog in every case, including when no page is opened.
 */
package com.mitezo.news.ui.view;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.ui.CusWebViewActivity;

class SuccessLinkClickListener implements View.OnClickListener {
    final GetSuccessDialog dialog;

    SuccessLinkClickListener(GetSuccessDialog getSuccessDialog) {
        dialog = getSuccessDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.linkUrl != null && !TextUtils.isEmpty(dialog.linkUrl)) {
            CusWebViewActivity.openPage(dialog.context, dialog.linkUrl, "");
        }
        dialog.dismiss();
    }
}
