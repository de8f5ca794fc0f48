/*
 * Handles a tap on the 50 preset. It stores the old choice, clears typed input and selects 50.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class AwardDialogAmount50Listener implements View.OnClickListener {

    final AwardDialog dialog;

    AwardDialogAmount50Listener(AwardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //存储之前选中项
        dialog.previousAmount = dialog.selectedAmount;

        //非选中项清除
        dialog.amountInput.setText("");
        // The prior preset goes through updateAmount first, then the 50 button and label are
        // highlighted.
        dialog.updateAmount(dialog.previousAmount);

        dialog.selectAmount(dialog.amount50Button, dialog.amount50Label);
        // A nonzero value routes submit to this preset instead of to the typed text.
        dialog.selectedAmount = 50;
    }
}
