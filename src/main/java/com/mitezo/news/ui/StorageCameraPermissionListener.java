/*
 * Multi-permission callback used before taking a photo. It counts the denied permissions in the
 * report and shows a settings dialog naming what is missing. Otherwise it opens the camera through
 * the activity.
 */
package com.mitezo.news.ui;

import android.Manifest;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class StorageCameraPermissionListener implements MultiplePermissionsListener {

    final BaseChooseActivity activity;

    StorageCameraPermissionListener(BaseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionDeniedResponse> deniedResponses = report.getDeniedPermissionResponses();
        // With two denials the message names both storage and camera. With one, the permission
        // name picks the text: CAMERA gets the camera message and any other permission gets the
        // storage message.
        if (deniedResponses.size() == 2) {
            activity.showSettingsDialog("权限提示", "请打开存储权限和相机权限，否则无法进行拍照");
        } else if (deniedResponses.size() == 1) {
            if (deniedResponses.get(0).getPermissionName().equals(Manifest.permission.CAMERA)) {
                activity.showSettingsDialog("权限提示", "请打开拍照权限，否则无法进行拍照操作");
            } else {
                activity.showSettingsDialog("权限提示", "请打开存储权限，否则无法获取拍照图片信息");
            }
        } else {
            // Reached for any denial count other than one or two, including zero.
            activity.openCamera2();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt with no custom rationale.
        token.continuePermissionRequest();
    }

}
