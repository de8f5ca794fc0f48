/*
 * Permission callback used before recording video. If the report holds any denied permission, one
 * settings dialog names storage, camera and audio recording together. Only when none is denied
 * does it open the video camera.
 */
package com.mitezo.news.ui;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

class VideoPermissionListener implements MultiplePermissionsListener {

    final BaseChooseActivity activity;

    VideoPermissionListener(BaseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        List<PermissionDeniedResponse> deniedResponses = report.getDeniedPermissionResponses();
        if (deniedResponses.size() > 0) {
            activity.showSettingsDialog("权限提示", "请打开存储权限、相机权限和录音权限，否则无法拍摄视频");
        } else {
            activity.openVideoCamera();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt with no custom rationale.
        token.continuePermissionRequest();
    }

}
