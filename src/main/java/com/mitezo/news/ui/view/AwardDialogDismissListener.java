/*
 * Closes the award dialog on click. The selected and previous amounts are left unchanged.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class AwardDialogDismissListener implements View.OnClickListener {

    final AwardDialog dialog;

    AwardDialogDismissListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
