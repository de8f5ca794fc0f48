/*
 * Form for posting a tip with a title, text of at most 140 characters, up to nine images or a
 * single video, and a location. Picked media sits in selectedMedia, inherited from
 * MediaPickerFragment, and is mirrored in imageAdapter, which onActivityResult, onImageRemoved and
 * the clearing method keep in step. submit checks the text, adds location fields and uploads any
 * media first through VideoUploader or ShareImageUploader. Only the upload callbacks add the
 * returned video id or image URLs and call postForm, which sends a SendPostRequest. The fragment
 * registers with the event bus when its content view is built, updates city on each successful
 * LocateEvent and unregisters in onDestroy.
 */
package com.mitezo.news.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.BigImageViewDeletActivity;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.mitezo.news.ui.view.WaveView;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.upload.ImageGridAdapter;
import com.mitezo.news.upload.ShareImageUploader;
import com.mitezo.news.upload.VideoUploader;
import com.mitezo.news.util.WaveAnimator;
import com.karumi.dexter.Dexter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnockFragment extends MediaPickerFragment implements ImageGridAdapter.OnImageRemovedListener, AdapterView.OnItemClickListener {

    /**
     * When true, submit sends the latitude, longitude and address picked on the location screen;
     * when false it uses city's coordinates and sends no address.
     */
    public boolean hasCustomLocation;

    private WaveAnimator waveHelper;

    @BindView(R.id.waveView)
    WaveView waveView;
    @BindView(R.id.inputContent)
    EditText inputContent;
    @BindView(R.id.inputTitle)
    EditText inputTitle;
    @BindView(R.id.imageGridview)
    NoScrollGridView imageGridview;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    Unbinder c;
    /**
     * Read in initViews and replaced on each successful LocateEvent; it may be null, and then
     * submit sends no coordinates.
     */
    City city;
    ImageGridAdapter imageAdapter;

    /**
     * 纬度
     */
    private double latitude;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 地址 （当前位置）
     */
    private String address;
    /**
     * Request codes matched in onActivityResult: 200 for the location result with title, position,
     * lat and lon extras, and 211 for the list returned under the imageList extra.
     */
    private final int locationRequestCode = 200;
    private final int imageRequestCode = 211;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_knock, viewGroup, false);
        c = ButterKnife.bind(this, view);
        EventBusHelper.register(this);
        return view;
    }

    @Override
    public void initViews() {
        waveHelper = new WaveAnimator(waveView);
        waveView.setShapeType(WaveView.ShapeType.SQUARE);
        waveView.setColors(Color.parseColor("#28f16d7a"),
                Color.parseColor("#3cf16d7a"));
        city = LocateManager.getInstance().getCity();
        imageAdapter = new ImageGridAdapter(getActivity());

        imageGridview.setAdapter(imageAdapter);
        imageAdapter.setRemoveListener(this);

        imageGridview.setOnItemClickListener(this);
        inputContent.addTextChangedListener(new ContentTextWatcher(this));
    }

    /**
     * 清空已填写的内容、图片和位置
     */
    final void openVideoCamera() {
        inputTitle.setText("");
        inputContent.setText("");
        selectedMedia.clear();
        imageAdapter.clearItems();
        // Runs after the clear, so with an empty selection it resets the adapter's limit flag.
        hasConflictingSelection();
        imageAdapter.notifyDataSetChanged();

        latitude = 0;
        longitude = 0;
        address = "";
        hasCustomLocation = false;
        tvAddress.setText("你在哪里？");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // The result under code 188 replaces the whole selection, and the limit flag is
                // recomputed before the adapter gets the new list.
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    hasConflictingSelection();
                    imageAdapter.setItems(selectedMedia);
                    break;

                case locationRequestCode:
                    address = data.getStringExtra("title");
                    tvAddress.setText(address);
                    // Position 0 clears the custom location and keeps the old coordinates,
                    // although the returned title still replaces address and the label; any other
                    // position takes the returned lat and lon, each 0 when absent.
                    if (data.getIntExtra("position", 0) == 0) {
                        hasCustomLocation = false;
                    } else {
                        hasCustomLocation = true;
                        latitude = data.getDoubleExtra("lat", 0);
                        longitude = data.getDoubleExtra("lon", 0);
                    }
                    break;
                case imageRequestCode:
                    ArrayList<LocalMedia> imageList = data.getParcelableArrayListExtra("imageList");
                    if (imageList != null) {
                        imageAdapter.setItems(imageList);
                        // The returned list becomes both the adapter items and the new selection.
                        selectedMedia.clear();
                        selectedMedia.addAll(imageList);
                    }
                    break;
            }
        }
    }

    @OnClick(value = {R.id.submit, R.id.locate})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.submit) {
            submit();
        } else if (i == R.id.locate) {
            //隐私权限
            Dexter.withActivity(getActivity())
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(new LocationPermissionListener(this))
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        c.unbind();
    }

    public void onEvent(LocateEvent event) {
        if (event.code == LocateEvent.CODE_SUCCESS) {
            city = LocateManager.getInstance().getCity();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalMedia media = imageAdapter.getItem(position);
        // A video item opens the external video player and stops there, wherever it sits in the
        // grid.
        if (media != null && PictureMimeType.pictureToVideo(media.getPictureType()) == 2) {
            PictureSelector.create(this).externalPictureVideo(media.getPath());
            return;
        }
        // With nine items the grid takes no further clicks, neither to add media nor to open the
        // image viewer.
        if (imageAdapter.getSize() == 9) {
            return;
        }
        // The last position opens the picker with a limit of nine; any other position opens the
        // image viewer on the adapter's items at that position.
        if (position == imageAdapter.getCount() - 1) {
            //点击了最后一项
            showPickerDialog(9);
        } else {
            List<LocalMedia> items = imageAdapter.getItems();
            // The cast needs getItems to return an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<LocalMedia> listMedia = (ArrayList<LocalMedia>) items;
            BigImageViewDeletActivity.startFromFragment(getActivity(), this, listMedia, position);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // The stop is posted to the calling thread's queue, so it runs after onPause returns
        // rather than inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                waveHelper.stop();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                waveHelper.start();
            }
        });
    }

    @Override
    public void onImageRemoved(LocalMedia imageUrl) {
        // The item leaves selectedMedia, the limit flag is recomputed for what remains, and the
        // grid redraws.
        selectedMedia.remove(imageUrl);
        hasConflictingSelection();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the adapter's limit flag only when the selection is exactly one item of type 2, the
     * case submit sends as a video; an empty selection, a single image or several items clear it.
     */
    private void hasConflictingSelection() {
        if (selectedMedia.size() == 1) {
            LocalMedia current = selectedMedia.get(0);
            if (PictureMimeType.pictureToVideo(current.getPictureType()) == 2) {
                imageAdapter.setLimitReached(true);
            } else {
                imageAdapter.setLimitReached(false);
            }
        } else {
            imageAdapter.setLimitReached(false);
        }
    }

    /**
     * 结果提交
     */
    private void submit() {

	    // Final because the upload callbacks below add the video id or image URLs to this same map
	    // before posting it.
	    final Map<String, String> postParams = new HashMap<>();
        //文字逻辑有效性判断
	    if (!selectedMedia.isEmpty()) {
            //图片和文字至少选一个
            //文字
            if (!TextUtils.isEmpty(inputTitle.getText())) {
                postParams.put("title", inputTitle.getText().toString());
            }
            final Editable body = inputContent.getText();
            if (!TextUtils.isEmpty(body)) {
                if (body.length() > 140) {
                    showToast(R.string.desc_too_long);
                    return;
                }
                postParams.put("content", inputContent.getText().toString());
            }
        } else {
            //文字必选
            if (TextUtils.isEmpty(inputTitle.getText())) {
                showToast(R.string.empty_content);
                return;
            } else {
                postParams.put("title", inputTitle.getText().toString());
            }

            final Editable body = inputContent.getText();
            if (TextUtils.isEmpty(body)) {
                showToast(R.string.empty_content);
                return;
            }
            if (body.length() > 140) {
                showToast(R.string.desc_too_long);
                return;
            }
            postParams.put("content", inputContent.getText().toString());
        }


        // A custom location sends its own coordinates and address; otherwise city's lng and lat
        // are sent without an address, and with no city no location is sent.
        if (hasCustomLocation) {
            postParams.put("lon", longitude + "");
            postParams.put("lat", latitude + "");
            postParams.put("address", address);
        } else {
            if (city != null) {
                postParams.put("lon", city.lng + "");
                postParams.put("lat", city.lat + "");
            }
        }


        if (!selectedMedia.isEmpty()) {
            //有文件
            if (selectedMedia.size() == 1 && PictureMimeType.pictureToVideo(selectedMedia.get(0).getPictureType()) == 2) {
                //视频
                final LocalMedia video = selectedMedia.get(0);
                // Picks the file to upload: cut but not compressed gives the cut path, any
                // compressed item gives the compressed path, and the rest give the original path;
                // for example, cut and compressed gives the compressed path.
                String processPath = video.isCut() && !video.isCompressed() ?
                        video.getCutPath() : video.isCompressed() || (video.isCut() && video.isCompressed()) ?
                        video.getCompressPath() : video.getPath();
                VideoUploader videoUploader = new VideoUploader(getActivity());
                videoUploader.setCallback(new VideoUploader.VideoUploadCallback() {
                    @Override
                    public void onVideoUploaded(int videoId, int videoType) {
                        // A video id of 0 means the upload failed, so the loading dialog closes
                        // and nothing is posted; these casts require the host to be a
                        // BaseActivity.
                        if (videoId == 0) {
                            showToast("视频上传失败，请重试");
                            ((BaseActivity) activity).hideLoading();
                        } else {
                            postParams.put("video_id", videoId + "");
                            postParams.put("model", "2");
                            postParams.put("video_type", videoType + "");
                            postForm(postParams);
                        }
                    }
                });

                ((BaseActivity) activity).showLoading("正在上传视频...", false);

                videoUploader.upload(processPath, video.angle);
            } else {
                //图片
                List<String> imageList = new ArrayList<>();
                for (LocalMedia media : selectedMedia) {
                    String processPath = media.isCut() && !media.isCompressed() ?
                            media.getCutPath() : media.isCompressed() || (media.isCut() && media.isCompressed()) ?
                            media.getCompressPath() : media.getPath();
                    imageList.add(processPath);
                }
                final ShareImageUploader shareImageUploader = new ShareImageUploader(getActivity());
                shareImageUploader.setFilePaths(imageList);
                shareImageUploader.setCallback(new ShareImageUploader.UploadCallback() {
                    @Override
                    public void onFinished(boolean succ) {
                        // On success the URLs are joined into a bracketed comma list, so a and b
                        // give "[a,b]"; an empty list gives "[]", because the comma is removed
                        // only when something follows the opening bracket.
                        if (succ) {
                            ((BaseActivity) activity).showLoading("正在提交...", false);
                            List<String> uploadedUrls = shareImageUploader.getUploadedUrls();
                            StringBuilder sb = new StringBuilder();
                            sb.append("[");
                            for (String url : uploadedUrls) {
                                sb.append(url).append(",");
                            }
                            if (sb.length() > 1) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            sb.append("]");
                            postParams.put("image", sb.toString());
                            postForm(postParams);
                        } else {
                            showToast("图片上传失败，请重试");
                            ((BaseActivity) activity).hideLoading();
                        }
                    }
                });
                ((BaseActivity) activity).showLoading("正在上传图片...", false);
                shareImageUploader.upload();
            }
        } else {
            // A text-only tip is posted at once, with no upload step.
            postForm(postParams);
        }

    }

    private void postForm(Map<String, String> params) {
        // Every path ends here, posting the collected fields to circleTipAddUrl with an empty node
        // name.
        SendPostRequest request = new SendPostRequest(this, Request.Method.POST, ApiEndpoints.circleTipAddUrl, "", params);
        request.execute();
    }
}
