/*
 * Click handler for the picker dialog's album entry: it clears the picker's flag, dismisses the
 * dialog and opens the multi-select gallery through openGallery2.
 */
package com.mitezo.news.ui.fragment;

import android.app.Dialog;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final MediaPickerFragment picker;
    final Dialog dialog;

    GalleryClickListener(MediaPickerFragment pPicker, Dialog pDialog) {
        picker = pPicker;
        dialog = pDialog;
    }

    @Override
    public void onClick(View v) {
        picker.flag = false;
        dialog.dismiss();
        picker.openGallery2();
    }
}
