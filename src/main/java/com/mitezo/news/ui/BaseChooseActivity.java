/*
 * Base activity that lets a subclass gather images or videos through bottom-sheet dialogs and the
 * PictureSelector library, keeping the result in selectedMedia. showImagePicker or showMediaPicker
 * records the maximum count and shows a dialog whose buttons hand off to listener objects built
 * with this activity and the dialog. The gallery and camera methods then launch PictureSelector
 * with request code CHOOSE_REQUEST. onActivityResult replaces selectedMedia with what comes back,
 * and each later launch passes that list in again as the preselection when more than one item may
 * be chosen. The permission listeners are built in onCreate, so that must run before any picker is
 * shown.
 */
package com.mitezo.news.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.util.PermissionHelper;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.CompositePermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 从照片库或照相机选择图片
 */
public abstract class BaseChooseActivity extends BaseActivity {


    PermissionListener photoPermissionListener;//照片存储权限申请
    PermissionListener cameraPermissionListener;//拍照的权限申请
    MultiplePermissionsListener galleryPermissionListener;//复合权限申请
    /**
     * Passed to requestAllPermissions before recording video; unlike the three listeners above it
     * is used directly rather than wrapped in a composite listener.
     */
    private MultiplePermissionsListener videoPermissionListener;

    /**
     * Set by showImagePicker and showMediaPicker and read by every launch method below, so one of
     * those must run before a gallery or camera opens; it stays zero until then.
     */
    int maxSelectNum;//最大选择数
    boolean selectionPending = false;
    /**
     * Shared across picks: filled only from a successful CHOOSE_REQUEST result, passed back as
     * preselection when maxSelectNum is not 1, and checked by checkSelectionConflict; protected so
     * subclasses can read what was picked.
     */
    protected List<LocalMedia> selectedMedia = new ArrayList<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results fall through and leave the previous selection untouched.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {// 图片选择结果回调
            // The list is replaced, not merged, which keeps earlier picks because they were handed
            // to the picker as preselection; with maxSelectNum 1 nothing is preselected, so each
            // pick replaces the last one.
            selectedMedia = PictureSelector.obtainMultipleResult(data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first three listeners are wrapped in Dexter composite listeners, and each inner
        // helper receives this activity.
        photoPermissionListener = new CompositePermissionListener(new StoragePermissionListener(this));
        cameraPermissionListener = new CompositePermissionListener(new ChoosePhotoPermissionListener(this));
        galleryPermissionListener = new CompositeMultiplePermissionsListener(new StorageCameraPermissionListener(this));
        videoPermissionListener = new VideoPermissionListener(this);
    }

    /**
     * Overwrites maxSelectNum, then builds a dialog from photo_choose_dialog whose take, pick and
     * cancel buttons each get a listener holding both this activity and the dialog, so the
     * listener can dismiss it.
     */
    public void showImagePicker(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(BaseChooseActivity.this).inflate(R.layout.photo_choose_dialog, null);
        // 设置参数
        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_pick_photo = (TextView) view.findViewById(R.id.btn_pick_photo);
        btn_take_photo.setOnClickListener(new ConfirmClickListener(this, dialog)); //照相
        btn_pick_photo.setOnClickListener(new BaseChooseDialogListener(this, dialog));  //从相册中选择
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ChooseDismissListener(this, dialog));
        dialog.setContentView(view);
        // Removing the decor padding lets the content reach the window edges, which together with
        // MATCH_PARENT width below makes the sheet span the full screen width.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        // With BOTTOM gravity, lp.y is an offset upward from the bottom edge, here 10 pixels, so
        // the sheet floats just above the screen bottom.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度  
        lp.y = 10;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Same bottom sheet as showImagePicker but from photo_video_choose_dlg, with an extra
     * record-video button and no y offset; its take and pick buttons use different listener
     * classes than the photo-only dialog.
     */
    public void showMediaPicker(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        View view = LayoutInflater.from(BaseChooseActivity.this).inflate(R.layout.photo_video_choose_dlg, null);
        // 设置参数
        TextView btn_take_photo = (TextView) view.findViewById(R.id.btn_take_photo);
        TextView btn_pick_photo = (TextView) view.findViewById(R.id.btn_pick_photo);
        btn_take_photo.setOnClickListener(new BaseChooseDialogListener(this, dialog)); //照相
        btn_pick_photo.setOnClickListener(new ChooseConfirmListener(this, dialog));  //从相册中选择
        view.findViewById(R.id.btn_cancel).setOnClickListener(new ChooseDismissListener(this, dialog));
        view.findViewById(R.id.btn_record_video).setOnClickListener((v) -> {
            // Dismissed first so the dialog closes even when the conflict check or the permission
            // request stops the flow.
            dialog.dismiss();
            // Recording is refused while anything is already selected, so through this button a
            // video never joins an existing selection; the toast comes from
            // checkSelectionConflict.
            if (checkSelectionConflict()) return;
            // The video camera opens only when requestAllPermissions returns true; otherwise this
            // click ends here, with videoPermissionListener given to the request.
            boolean allGranted = PermissionHelper.getInstance(BaseChooseActivity.this)
                    .requestAllPermissions(videoPermissionListener);
            if (allGranted) {
                openVideoCamera();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度  
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * 从相册选择图片
     */
    void choosePhoto() {
        // Opens the multi-select image gallery with at least one and at most maxSelectNum items;
        // e.g. maxSelectNum 9 with three earlier picks opens with those three checked, while
        // maxSelectNum 1 opens with nothing preselected.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)// 主题样式设置  example : R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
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
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形剪裁时无效
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形剪裁时无效
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(maxSelectNum != 1 ? selectedMedia : null)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * 从相册选择图片或视频
     */
    private void openMediaGallery() {
        // Same configuration as choosePhoto except ofAll, so the gallery lists videos alongside
        // images.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .theme(R.style.picture_default_style)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(maxSelectNum != 1 ? selectedMedia : null)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    void openCamera2() {
        // The capture starts only when the request returns true; on false the method returns
        // without opening the camera, and cameraPermissionListener is the only handler given to
        // the request.
        boolean ok = PermissionHelper.getInstance(BaseChooseActivity.this)
                .requestCameraPermission(cameraPermissionListener);
        if (ok) {
            // Capture settings mirror choosePhoto, and the shot comes back through the same
            // CHOOSE_REQUEST branch of onActivityResult.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看比例 .openCamera(PictureMimeType.ofVideo())
                    .theme(R.style.picture_default_style)// 主题样式设置  example : R.style.picture.white.style
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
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
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形剪裁时无效
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形剪裁时无效
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(maxSelectNum != 1 ? selectedMedia : null)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }
    }


    boolean checkSelectionConflict() {
        // Any non-empty selection counts as a conflict, whether it holds images or videos; true is
        // returned after the toast so callers can stop, false when the list is empty.
        if (selectedMedia.size() > 0) {
            showToast("不能同时选择图片和视频");
            return true;
        }
        return false;
    }

    void openVideoCamera() {

        // Records video with the same settings as the photo camera, so the clip also arrives in
        // selectedMedia through onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())// 单独拍照，也可录像或也可音频 看比例 .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)// 主题样式设置  example : R.style.picture.white.style
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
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
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形剪裁时无效
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形剪裁时无效
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(maxSelectNum != 1 ? selectedMedia : null)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }



    /* 权限说明 */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    void showSettingsDialog(String title, String msg) {
        // The TargetApi annotation covers Builder.setOnDismissListener, which needs API 17; the
        // cancel, settings and dismiss actions are delegated to listener classes holding this
        // activity.
        new AlertDialog.Builder(this).setTitle(title)
                .setMessage(msg)
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
                .setPositiveButton("设置", new BaseChooseActivityDialogListener(this))
                .setOnDismissListener(new BaseChooseDismissListener(this)).show();
    }
}
