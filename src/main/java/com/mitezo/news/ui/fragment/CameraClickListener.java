/*
 * Click handler for the picker dialog's entry with id video: it dismisses the dialog, sets the
 * picker's flag to true, then opens the photo camera through openCamera3.
 */
package com.mitezo.news.ui.fragment;

import android.app.Dialog;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final MediaPickerFragment picker;
    final Dialog dialog;

    CameraClickListener(MediaPickerFragment pPicker, Dialog pDialog) {
        picker = pPicker;
        dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        picker.flag = true;
        picker.openCamera3();
    }
}
