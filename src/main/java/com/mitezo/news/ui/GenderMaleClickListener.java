/*
 * Dialog button listener that passes the gender code "m" to updateUserInfo with an empty name
 * argument, then dismisses the dialog.
 */
package com.mitezo.news.ui;

import android.content.DialogInterface;

class GenderMaleClickListener implements DialogInterface.OnClickListener {
    final EditInfoActivity activity;

    GenderMaleClickListener(EditInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updateUserInfo("", "m");
        dialog.dismiss();
    }
}
