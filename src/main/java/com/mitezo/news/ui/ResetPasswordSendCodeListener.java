/*
 * Click handler for the send-code button. An empty phone field is rejected with a toast; otherwise
 * the button is disabled, the phone is stored on the activity, and the activity is asked to send
 * the SMS code.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.view.View;

import com.mitezo.news.R;

class ResetPasswordSendCodeListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordSendCodeListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Editable phoneNumTxtEditable = activity.mPhoneNumTxt.getText();
        if (phoneNumTxtEditable == null || phoneNumTxtEditable.toString().isEmpty()) {
            activity.showToastRes(R.string.empty_regist_phone);
            return;
        }
        // The phone must be stored before sendConfirmCode runs, because that method reads it from
        // activity.phone.
        activity.mSendConfirmTxt.setEnabled(false);
        activity.phone = phoneNumTxtEditable.toString();
        activity.sendConfirmCode();
    }
}
