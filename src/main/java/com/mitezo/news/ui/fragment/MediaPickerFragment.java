/*
 * Base fragment that lets subclasses pick media through a bottom dialog backed by PictureSelector.
 * showPickerDialog stores the selection limit and wires four entries: album and photo camera go
 * through the sibling listener classes, cancel only dismisses, and a video entry opens the video
 * camera unless media are already selected. Every launcher reads mMaxCount, which only
 * showPickerDialog sets, and each uses request code 188. onActivityResult then replaces
 * selectedMedia with whatever the selector returns for that code.
 */
package com.mitezo.news.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class MediaPickerFragment extends BaseFragment {
    /**
     * Current selection; passed back to the selector as already chosen items unless the limit is
     * 1, and replaced by each successful result with code 188.
     */
    protected List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Upper bound for maxSelectNum; zero until showPickerDialog runs. A value of 1 also keeps the
     * current selection from being passed back.
     */
    private int mMaxCount;
    /**
     * Set true just before the photo camera opens and false just before the gallery opens.
     */
    boolean flag;

    /**
     * Opens the gallery for images and videos with multi-select between 1 and mMaxCount items,
     * compression on and cropping off; the result arrives in onActivityResult under code 188.
     */
    final void openGallery2() {

        // With mMaxCount 1, null is passed as the preselected list, so a single-pick session
        // starts empty; otherwise selectedMedia is shown as already picked.
        PictureSelector.create(MediaPickerFragment.this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(mMaxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mMaxCount == 1 ? null
                        : selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
        //结果回调onActivityResult code
    }

    /**
     * Same settings as openGallery2, but opens the camera for a still image; its result also
     * replaces selectedMedia under code 188.
     */
    final void openCamera3() {

        PictureSelector.create(MediaPickerFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(mMaxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mMaxCount == 1 ? null
                        : selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
        //结果回调onActivityResult code
    }

    /**
     * Returns true after a toast whenever selectedMedia is non-empty, whatever kinds of media it
     * holds; an empty selection returns false.
     */
    private boolean hasConflictingSelection() {
        if (selectedMedia.size() > 0) {
            showToast("不能同时选择图片和视频");
            return true;
        }
        return false;
    }

    /**
     * Video camera launcher with the same settings and request code as the image launchers, so its
     * result lands in selectedMedia too.
     */
    private void openVideoCamera() {
        PictureSelector.create(MediaPickerFragment.this)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)// 主题样式设置
                .maxSelectNum(mMaxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(mMaxCount == 1 ? null
                        : selectedMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves selectedMedia unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The list is replaced, not merged with the earlier selection.
                    selectedMedia = selectList;
                    break;
            }
        }
    }

    /**
     * Each call builds a new dialog and new listeners, and sets mMaxCount before any entry can
     * launch the picker.
     */
    public void showPickerDialog(int maxCount) {
        mMaxCount = maxCount;

        Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pic, null);
        TextView albums = view.findViewById(R.id.albums);
        TextView video = view.findViewById(R.id.video);
        albums.setOnClickListener(new GalleryClickListener(this, dialog));
        // The entry with id video opens the photo camera, while take_photos below opens the video
        // camera.
        video.setOnClickListener(new CameraClickListener(this, dialog));
        view.findViewById(R.id.cancel_tv).setOnClickListener(new CancelClickListener(this, dialog));
        // Dismisses first, then opens the video camera only when nothing is selected yet.
        view.findViewById(R.id.take_photos).setOnClickListener(v -> {
            dialog.dismiss();
            if (!hasConflictingSelection())
                openVideoCamera();
        });
        dialog.setContentView(view);
        // Zero decor padding, bottom gravity and MATCH_PARENT width make the dialog fill the
        // screen width at the bottom.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        dialog.show();
    }


}
