/*
 * Validates the registration form in a fixed order: nickname, phone, verification code, password,
 * confirmation. Each non-empty value is copied into its RegisterActivity field before the next one
 * is checked. The first failing check shows its toast and stops, so earlier fields may already be
 * stored. Once the password has at least six characters and matches the confirmation,
 * submitRegister is called.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.view.View;

import com.mitezo.news.R;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        Editable text = activity.mNameExt.getText();
        if (text == null || text.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_nickname);
            return;
        }
        activity.nickname = text.toString();
        text = activity.mPhoneNumTxt.getText();
        if (text == null || text.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_phone);
            return;
        }
        activity.phone = text.toString();
        text = activity.mConfirmCodeExt.getText();
        if (text == null || text.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_verify_code);
            return;
        }
        activity.verifyCode = text.toString();
        text = activity.mPasswordTxt.getText();
        if (text == null || text.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_password);
            return;
        }
        activity.password = text.toString();
        // Example: "abc12" has length 5, so only the too-short toast appears and nothing is
        // submitted.
        if (activity.password.length() < 6) {
            activity.showToastRes(R.string.password_too_short);
        } else {
            text = activity.mConfirmPasswordTxt.getText();
            // contentEquals compares characters exactly, so "abc123" and "abc123 " do not match.
            if (text == null || !activity.password.contentEquals(text.toString())) {
                activity.showToastRes(R.string.password_not_match);
                return;
            }
            if (activity.sessionId == null) {
                activity.showToastRes(R.string.session_id_missing);
            }
            activity.submitRegister();
        }
    }
}
