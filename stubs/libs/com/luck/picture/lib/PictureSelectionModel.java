/*
 * Stand-in for PictureSelectionModel of LuckSiege's PictureSelector v2.2, which no registry here
 * serves. Written from the app's callers: records the picker options and forResult starts the
 * picker for the request code. The options of the library's own grid, cropper and compressor
 * (span count, previews, zoom, crop, compress, glide size, sounds) have no part in a picker the
 * host's gallery fills; they are accepted and not used.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent request = new Intent();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        request.putExtra(PictureConfig.EXTRA_MIME_TYPE, mimeType);
        request.putExtra(PictureConfig.EXTRA_CAMERA, camera);
    }

    public PictureSelectionModel theme(int themeStyleId) {
        request.putExtra(PictureConfig.EXTRA_THEME, themeStyleId);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        request.putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        request.putExtra(PictureConfig.EXTRA_MIN_SELECT_NUM, minSelectNum);
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        request.putExtra(PictureConfig.EXTRA_SELECTION_MODE, selectionMode);
        return this;
    }

    /**
     * Media chosen before; the picker adds the new choices after them.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        request.putParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST,
                selectionMedia == null ? null : new ArrayList<LocalMedia>(selectionMedia));
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        request.putExtra(PictureConfig.EXTRA_GIF, isGif);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.startPicker(request, requestCode);
    }
}
