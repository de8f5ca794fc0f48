/*
 * Dialog button listener that passes the gender code "f" to updateUserInfo with an empty name
 * argument, then dismisses the dialog.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class GenderFemaleClickListener implements DialogInterface.OnClickListener {
    final EditInfoActivity activity;

    GenderFemaleClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateUserInfo("", "f");
        dialog.dismiss();
    }
}
