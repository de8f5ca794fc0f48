/*
 * Stand-in for PictureSelector of LuckSiege's PictureSelector v2.2, which no registry here serves.
 * Written from the app's callers: opens the picker (PictureSelectorActivity, which lets the host's
 * gallery or camera app choose) for an activity or fragment, plays a chosen video, and reads the
 * chosen media back from the picker's result Intent.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * @param mimeType PictureMimeType.ofAll(), ofImage() or ofVideo()
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /**
     * @param mimeType PictureMimeType.ofImage() for a photo, ofVideo() for a video
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PictureVideoPlayActivity.class)
                .putExtra(PictureConfig.EXTRA_VIDEO_PATH, path));
    }

    /**
     * @return the chosen media, empty when the result holds none
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    void startPicker(Intent request, int requestCode) {
        request.setClass(activity, PictureSelectorActivity.class);
        if (fragment != null) {
            fragment.startActivityForResult(request, requestCode);
        } else {
            activity.startActivityForResult(request, requestCode);
        }
    }
}
