/*
 * Collects a user's submission, made up of text, a set of chosen images and a choice from a sex
 * dialog. It then passes the text, the image file paths and the department id on to
 * PoliticsSecondActivity. Images come from the PictureSelector gallery, opened from the last grid
 * cell. The selector's result replaces selectedMedia and the grid adapter's items, and removals in
 * the grid are copied into selectedMedia so the selector reopens with the current choice. On
 * submit, the adapter's items become paths and are checked against the minimum image count for
 * uploadMode, and the text is checked for content. The activity is pushed onto ActivityStack on
 * create and removed on destroy.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitezo.news.R;
import com.mitezo.news.manager.ActivityStack;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.politics.adpter.MediaGridAdapter;
import com.mitezo.news.ui.view.SexSettingDialog;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PoliticsFirstActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.etWords)
    EditText etWords;

    @BindView(R.id.girdView)
    NoScrollGridView girdView;

    @BindView(R.id.typeTv)
    TextView typeTv;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    private MediaGridAdapter adapter;

    /**
     * Current selection, handed to the selector as preselected images and replaced in full by each
     * selector result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Opens an image-only gallery allowing 1 to 9 picks, with compression on and no camera or
     * crop. The result returns to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(9)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
            .synOrAsy(true)// 同步true或异步false 压缩
            .glideOverride(160, 160)// glide 加载宽高
            .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
            .isGif(false)// 是否显示gif图片 true or false
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
            .circleDimmedLayer(false)// 是否圆形裁剪 true or false
            .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
            .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
            .openClickSound(false)// 是否开启点击声音 true or false
            .selectionMedia(selectedMedia)// 传入已选图片 List<LocalMedia> list
            .minimumCompressSize(100)// 小于多少kb的图片不压缩
            .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initViews() {
        setTitleLeftIcon(R.mipmap.ic_back);
        setTitleMiddleText("我要参与");
        adapter = new MediaGridAdapter(this);
        girdView.setAdapter(adapter);
        girdView.setOnItemClickListener(this);
        // 同步移除已选图片
        adapter.setOnMediaRemovedListener(media -> selectedMedia.remove(media));
    }

    /**
     * Created on first use and reused; the listener is set again each time the dialog opens.
     */
    SexSettingDialog sexDialog;

    @OnClick(R.id.item_sex)
    public void chooseSex() {
        if (null == sexDialog) {
            sexDialog = SexSettingDialog.newInstance(this);
        }
        sexDialog.setSexSelectListener(new SexSelectListener(this));
        sexDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                adapter.setItems(selectedMedia);
            }
        }
    }

    /**
     * Sets the minimum-image rule in onClick: 1 needs two images and 2 needs three. It starts at
     * 2.
     */
    int uploadMode = 2;

    @OnClick(R.id.btnSubmit)
    public void onClick(View v) {
        // Builds the path list from the adapter's items, so images removed from the grid are left
        // out.
        List<LocalMedia> items = adapter.getItems();
        ArrayList<String> uploadFiles = new ArrayList<>();
        if (null != items) {
            String path;
            for (LocalMedia item : items) {
                // A cut image that was not compressed uses its cut path, any compressed image uses
                // its compressed path, and everything else uses the original path.
                if (item.isCut() && !item.isCompressed()) {
                    //裁剪过//未压缩
                    path = item.getCutPath();
                } else if (item.isCompressed() || (item.isCut() && item.isCompressed())) {
                    //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = item.getCompressPath();
                } else {
                    //原图
                    path = item.getPath();
                }
                uploadFiles.add(path);
            }
        }
        // Example: with uploadMode 2 and two images, the second check fails, a toast is shown and
        // nothing is sent.
        if (1 == uploadMode && uploadFiles.size() < 2) {
            showToast("请至少上传两张图片");
            return;
        }
        if (2 == uploadMode && uploadFiles.size() < 3) {
            showToast("请至少上传三张图片");
            return;
        }
        // The text is checked only after the image count, so an empty form reports the image rule
        // first.
        Editable content = etWords.getText();
        if (null == content || TextUtils.isEmpty(content)) {
            showToast("请输入要反馈的内容");
            return;
        }
        PoliticsSecondActivity.start(this, departId, content.toString(), uploadFiles);
    }
    /**
     * Department id from the "depart_id" extra, or 0 when absent; it is forwarded unchanged to the
     * next screen.
     */
    private int departId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.politics_activity_first);
        // Pushed before binding; onDestroy removes it.
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        departId = getIntent().getIntExtra("depart_id", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the adapter reports 9, the selector's maximum, grid taps are ignored.
        if (adapter.getSize() == 9)
            return;
        // Only the last cell opens the selector; taps on other cells do nothing here.
        if (position == adapter.getCount() - 1) {
            openPictureSelector();
        }
    }

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, int departId) {
        Intent intent = new Intent(context, PoliticsFirstActivity.class);
        intent.putExtra("depart_id", departId);
        context.startActivity(intent);
    }
}
