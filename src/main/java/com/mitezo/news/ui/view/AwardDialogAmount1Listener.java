/*
 * Handles a tap on the 1 preset. It saves the prior selection, empties the typed amount and
 * selects 1.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class AwardDialogAmount1Listener implements View.OnClickListener {

    final AwardDialog dialog;

    AwardDialogAmount1Listener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //存储之前选中项
        dialog.previousAmount = dialog.selectedAmount;

        //非选中项清除
        dialog.amountInput.setText("");
        // The previous preset is handed to updateAmount before the 1 button is highlighted.
        dialog.updateAmount(dialog.previousAmount);

        dialog.selectAmount(dialog.amount1Button, dialog.amount1Label);
        // Zero means no preset is chosen, so setting 1 switches submit to the preset path.
        dialog.selectedAmount = 1;
    }
}
