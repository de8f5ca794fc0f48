/*
 * Handles the confirm button of a choice dialog in BaseChooseActivity. It closes the dialog, marks
 * a selection as pending on the activity, and asks PermissionHelper for permissions, passing the
 * activity's gallery, photo and camera permission listeners.
 */
package com.mitezo.news.ui;

import android.app.Dialog;
import android.view.View;

import com.mitezo.news.util.PermissionHelper;

class ChooseConfirmListener implements View.OnClickListener {
    final BaseChooseActivity activity;
    final Dialog dialog;

    ChooseConfirmListener(BaseChooseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        // The flag is set before the permission request runs, so it is already true whichever way
        // that call returns.
        activity.selectionPending = true;

        // The camera opens here only when requestPermissions returns true.
        if (PermissionHelper.getInstance(activity).requestPermissions(
                activity.galleryPermissionListener,
                activity.photoPermissionListener,
                activity.cameraPermissionListener
        )) {
            activity.openCamera2();
        }
    }
}
