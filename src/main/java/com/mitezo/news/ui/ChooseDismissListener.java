/*
 * Click handler that does nothing but dismiss the dialog it was built with, leaving the choice
 * activity's state as it was.
 */
package com.mitezo.news.ui;

import android.app.Dialog;
import android.view.View;

class ChooseDismissListener implements View.OnClickListener{
    final BaseChooseActivity activity;
    final Dialog dialog;

    ChooseDismissListener(BaseChooseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
