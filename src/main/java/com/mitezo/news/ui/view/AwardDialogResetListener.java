/*
 * Clears the award selection. The current preset is handed to updateAmount, then the selected and
 * previous amounts both return to 0, meaning nothing is chosen.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class AwardDialogResetListener implements View.OnClickListener {

    final AwardDialog dialog;

    AwardDialogResetListener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //上一次选中项恢复
        dialog.updateAmount(dialog.selectedAmount);
        dialog.selectedAmount = 0;
        dialog.previousAmount = 0;
    }
}
