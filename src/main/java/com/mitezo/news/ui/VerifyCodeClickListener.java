/*
 * Checks the trimmed verification code before SecondCancleActivity's cancelAccount call, and makes
 * the send button unclickable meanwhile.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {
    final SecondCancleActivity activity;

    VerifyCodeClickListener(SecondCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendCodeButton.setClickable(false);
        String code = activity.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            // The button is made clickable again only on this empty-input path; on the
            // cancelAccount path it stays unclickable here.
            activity.sendCodeButton.setClickable(true);
            activity.showToast("验证码不能为空");
            return;
        }
        activity.cancelAccount(code);
    }
}
