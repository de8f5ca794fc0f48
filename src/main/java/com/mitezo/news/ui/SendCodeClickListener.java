/*
 * Requests a verification code for the typed phone number. With a non-empty number it disables
 * mSendConfirmTxt, stores the number on RegisterActivity and calls sendConfirmCode. Otherwise it
 * only shows the empty-phone toast.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.view.View;

import com.mitezo.news.R;

class SendCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    SendCodeClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View view) {
        Editable text = activity.mPhoneNumTxt.getText();
        if (text != null && !text.toString().isEmpty()) {
            activity.mSendConfirmTxt.setEnabled(false);
            activity.phone = text.toString();
            activity.sendConfirmCode();
            return;
        }
        activity.showToastRes(R.string.empty_regist_phone);
    }
}
