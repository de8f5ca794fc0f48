/*
 * Single-permission callback for taking a photo. A grant opens the camera through the activity,
 * and a denial shows a settings dialog with the reason. A rationale request simply lets the
 * request go on.
 */
package com.mitezo.news.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class ChoosePhotoPermissionListener implements PermissionListener {

    final BaseChooseActivity activity;

    ChoosePhotoPermissionListener(BaseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        activity.openCamera2();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        activity.showSettingsDialog("权限提示", "请打开拍照权限，否则无法进行拍照操作");
    }


    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing with no custom explanation lets Dexter go straight on to the system prompt.
        token.continuePermissionRequest();
    }
}
