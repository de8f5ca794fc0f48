/*
 * Validates the reset form in a fixed order: phone, code, password, minimum length, then
 * confirmation. It stops at the first failure with a toast for that field. Each value that passes
 * is copied into the activity before the next check, and submitReset, which reads those copied
 * fields, is called only when every check passes.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.view.View;

import com.mitezo.news.R;

class ResetPasswordSubmitListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable phoneNumTxtEditable = activity.mPhoneNumTxt.getText();
        if (phoneNumTxtEditable == null || phoneNumTxtEditable.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_phone);
            return;
        }
        activity.phone = phoneNumTxtEditable.toString();
        Editable confirmCodeExtEditable = activity.mConfirmCodeExt.getText();
        if (confirmCodeExtEditable == null || confirmCodeExtEditable.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_verify_code);
            return;
        }
        activity.verifyCode = confirmCodeExtEditable.toString();
        Editable passwordEditable = activity.mPasswordTxt.getText();
        if (passwordEditable == null || passwordEditable.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_password);
            return;
        }
        activity.password = passwordEditable.toString();
        // Length counts chars: "12345" (5) is rejected and "123456" (6) passes.
        if (activity.password.length() < 6) {
            activity.showToastRes(R.string.password_too_short);
            return;
        }
        Editable confirmPasswordEditable = activity.mConfirmPasswordTxt.getText();
        // The comparison is exact and untrimmed, so a trailing space in only one of the two fields
        // fails the match.
        if (confirmPasswordEditable == null || !activity.password.contentEquals(confirmPasswordEditable.toString())) {
            activity.showToastRes(R.string.password_not_match);
            return;
        }
        activity.submitReset();
    }
}
