/*
 * Click handler for the picker dialog's cancel entry; it dismisses the dialog and starts no picker
 * or camera.
 */
package com.mitezo.news.ui.fragment;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MediaPickerFragment picker;
    final Dialog dialog;

    CancelClickListener(MediaPickerFragment pPicker, Dialog pDialog) {
        picker = pPicker;
        dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
