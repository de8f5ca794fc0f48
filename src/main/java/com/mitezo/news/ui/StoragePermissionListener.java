/*
 * Handles the outcome of a single Dexter storage-permission request for BaseChooseActivity. The
 * rationale step is passed over by continuing the request at once. A denial opens a settings
 * dialog and a grant opens the camera or the photo picker. selectionPending decides which: when it
 * is set, the denial text refers to camera photos and a grant calls openCamera2; otherwise the
 * denial text refers to showing images and a grant calls choosePhoto.
 */
package com.mitezo.news.ui;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

class StoragePermissionListener implements PermissionListener {
    final BaseChooseActivity activity;

    StoragePermissionListener(BaseChooseActivity baseChooseActivity) {
        activity = baseChooseActivity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        if (activity.selectionPending) {
            activity.showSettingsDialog("权限提示", "请打开存储权限，否则无法获取拍照图片信息");
        } else {
            activity.showSettingsDialog("权限提示", "请打开存储权限，否则无法显示图片信息");
        }
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        if (activity.selectionPending) {
            activity.openCamera2();
        } else if (activity.maxSelectNum > 1) {
            activity.choosePhoto();
        } else {
            activity.choosePhoto();
        }
    }
}
