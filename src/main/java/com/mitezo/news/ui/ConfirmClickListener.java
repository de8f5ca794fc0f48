/*
 * Click handler for a confirm dialog in BaseChooseActivity. It closes the dialog, marks a
 * selection as pending on the activity, and opens the camera once the permission request allows
 * it.
 */
package com.mitezo.news.ui;

import android.app.Dialog;
import android.view.View;

import com.mitezo.news.util.PermissionHelper;

class ConfirmClickListener implements View.OnClickListener {
    final BaseChooseActivity activity;
    final Dialog dialog;

    ConfirmClickListener(BaseChooseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.selectionPending = true;
        // openCamera2 runs here only when requestPermissions returns true. selectionPending is set
        // just before the call, so it is already true on either path.
        if (PermissionHelper.getInstance(activity).requestPermissions(activity.galleryPermissionListener, activity.photoPermissionListener, activity.cameraPermissionListener)) {
            activity.openCamera2();
        }
    }
}
