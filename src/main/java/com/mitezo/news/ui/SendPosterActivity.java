package com.mitezo.news.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.upload.ImageGridAdapter;
import com.mitezo.news.upload.ShareImageUploader;
import com.mitezo.news.upload.VideoUploader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 发帖：标题、正文、最多九张图片或一个视频、位置、版块和话题。
 * type 1 从版块发帖，2 从话题发帖（话题固定，版块由话题查出），3 重新编辑被驳回的帖子。
 */
public class SendPosterActivity extends BaseChooseActivity implements ImageGridAdapter.OnImageRemovedListener, AdapterView.OnItemClickListener {

    private static final int REQUEST_PLATE = 109;
    private static final int REQUEST_TOPIC = 110;
    private static final int REQUEST_IMAGE_VIEW = 211;

    EditText inputTitle;
    EditText inputContent;
    NoScrollGridView imageGridview;
    TextView tvAddress;
    /**
     * The location row; hidden once a send has finished.
     */
    View locationView;
    TextView plateNameText;
    TextView topicText1;
    TextView topicText2;
    View topicMoreView;
    TagFlowLayout topicFlowLayout;

    LayoutInflater inflater;
    ImageGridAdapter imageAdapter;

    /**
     * Shown while the form is posted; SendPosterRequest dismisses it.
     */
    Dialog submitDialog;

    int type;
    /**
     * The plate id for type 1, the topic id for type 2.
     */
    private int sourceId;
    /**
     * The plate title for type 1, the topic title for type 2.
     */
    String plateName;
    int selectedPlateId = -1;
    /**
     * Id of the rejected post being sent again (type 3).
     */
    private int posterId;

    /**
     * Topics of the plate shown in topicFlowLayout.
     */
    ArrayList<CityTopic> topics = new ArrayList<>();
    /**
     * Positions in topics of the chosen topics, index-aligned with selectedTopics.
     */
    ArrayList<Integer> selectedTopicIds = new ArrayList<>();
    ArrayList<CityTopic> selectedTopics = new ArrayList<>();

    City city;
    private boolean hasCustomLocation;
    private double latitude;
    private double longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_poster);
        inputTitle = (EditText) findViewById(R.id.inputTitle);
        inputContent = (EditText) findViewById(R.id.inputContent);
        imageGridview = (NoScrollGridView) findViewById(R.id.imageGridview);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        locationView = findViewById(R.id.locate);
        plateNameText = (TextView) findViewById(R.id.plate_name);
        topicText1 = (TextView) findViewById(R.id.topic_text);
        topicText2 = (TextView) findViewById(R.id.topic_text2);
        topicMoreView = findViewById(R.id.topic_more);
        topicFlowLayout = (TagFlowLayout) findViewById(R.id.topic_flow_layout);
        inflater = LayoutInflater.from(this);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("发帖");
        setTitleRightText("发布");
        setDividerHeight(R.dimen.one_dp);

        readArguments();
        initViews();
        EventBusHelper.register(this);
    }

    private void readArguments() {
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type", 1);
        sourceId = extras.getInt("plate_id", -1);
        plateName = extras.getString("plate_name", "");
        if (type == 3) {
            posterId = extras.getInt("id");
            inputTitle.setText(extras.getString("title", ""));
            inputContent.setText(extras.getString("content", ""));
            address = extras.getString("address");
            latitude = extras.getDouble("lat");
            longitude = extras.getDouble("lon");
            if (!TextUtils.isEmpty(address)) {
                hasCustomLocation = true;
                tvAddress.setText(address);
            }
        }
    }

    private void initViews() {
        city = LocateManager.getInstance().getCity();

        imageAdapter = new ImageGridAdapter(this);
        imageGridview.setAdapter(imageAdapter);
        imageAdapter.setRemoveListener(this);
        imageGridview.setOnItemClickListener(this);

        locationView.setOnClickListener(new SendPosterLocationClickListener(this));
        topicText1.setOnClickListener(new SendPosterClearClickListener(this));
        topicText2.setOnClickListener(new PosterClearClickListener(this));
        topicFlowLayout.setOnTagClickListener(new SendPosterTagClickListener(this));
        topicFlowLayout.setOnSelectListener(new SendPosterSelectListener(this));

        if (type == 2) {
            // The topic is fixed; its plate is looked up and shown, and cannot be changed.
            topicFlowLayout.setVisibility(View.GONE);
            topicMoreView.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("topic_id", sourceId + "");
            new PlateInfoRequest(this, Request.Method.POST, ApiEndpoints.circleTopicPlateUrl, "data", params).execute();
        } else {
            findViewById(R.id.plate_layout).setOnClickListener(new SendPosterPlateListener(this));
            plateNameText.setOnClickListener(new SendPosterChooseListener(this));
            topicMoreView.setOnClickListener(v -> chooseTopics());
            if (type == 1) {
                selectedPlateId = sourceId;
                plateNameText.setText(plateName);
                loadTopics();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        if (submitDialog != null) {
            submitDialog.dismiss();
            submitDialog = null;
        }
        super.onDestroy();
    }

    /**
     * 版块下的话题，作为可选标签
     */
    private void loadTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("plate_id", selectedPlateId + "");
        params.put("page", "1");
        params.put("pcount", "20");
        new RecommendTopicRequest(this, Request.Method.POST, ApiEndpoints.circleRocmTopicListUrl, "topic", params).execute();
    }

    /**
     * 打开版块的全部话题选择
     */
    private void chooseTopics() {
        if (selectedPlateId <= 0) {
            showToast("请先选择版块");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("id", selectedPlateId);
        bundle.putString("title", plateName);
        bundle.putIntegerArrayList("list", selectedTopicIds);
        Intent intent = new Intent(this, TopicChooseActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_TOPIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker result (PictureConfig.CHOOSE_REQUEST) replaces selectedMedia in the base
        // class first.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            lockForVideo();
            imageAdapter.setItems(selectedMedia);
        } else if (requestCode == REQUEST_IMAGE_VIEW) {
            // Back from the image viewer, where items may have been deleted.
            ArrayList<LocalMedia> imageList = data.getParcelableArrayListExtra("imageList");
            if (imageList != null) {
                imageAdapter.setItems(imageList);
                selectedMedia.clear();
                selectedMedia.addAll(imageList);
                lockForVideo();
            }
        } else if (requestCode == PoiAroundSearchActivity.requestCode) {
            address = data.getStringExtra("title");
            tvAddress.setText(address);
            // Position 0 is the current location: only the title is kept and the city's
            // coordinates are sent.
            if (data.getIntExtra("position", 0) == 0) {
                hasCustomLocation = false;
            } else {
                hasCustomLocation = true;
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
            }
        } else if (requestCode == REQUEST_PLATE) {
            selectedPlateId = data.getIntExtra("plate_id", -1);
            plateName = data.getStringExtra("plate_title");
            plateNameText.setText(plateName);
            // Topics belong to a plate, so a new plate drops the chosen ones.
            selectedTopicIds.clear();
            selectedTopics.clear();
            topicText1.setText("");
            topicText2.setText("");
            loadTopics();
        } else if (requestCode == REQUEST_TOPIC) {
            ArrayList<Integer> positions = data.getIntegerArrayListExtra("positions");
            ArrayList<CityTopic> chosen = data.getParcelableArrayListExtra("topics");
            if (positions == null || chosen == null) {
                return;
            }
            selectedTopicIds.clear();
            selectedTopicIds.addAll(positions);
            selectedTopics.clear();
            selectedTopics.addAll(chosen);
            topicText1.setText(chosen.size() > 0 ? chosen.get(0).getTitle() : "");
            topicText2.setText(chosen.size() > 1 ? chosen.get(1).getTitle() : "");
            if (topicFlowLayout.getAdapter() != null) {
                topicFlowLayout.getAdapter().setSelectedList(new HashSet<Integer>(selectedTopicIds));
            }
        }
    }

    /**
     * Code 1000 arrives once a location fix is ready; the place picker then opens around it.
     */
    public void onEvent(LocateEvent event) {
        if (event.code == LocateEvent.CODE_SUCCESS) {
            city = LocateManager.getInstance().getCity();
            if (resumed && city != null) {
                PoiAroundSearchActivity.start(this, city.lat, city.lng);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocalMedia media = imageAdapter.getItem(position);
        // A video opens in the player.
        if (media != null && PictureMimeType.pictureToVideo(media.getPictureType()) == 2) {
            PictureSelector.create(this).externalPictureVideo(media.getPath());
            return;
        }
        if (imageAdapter.getSize() == 9) {
            return;
        }
        // The last cell is the add button.
        if (position == imageAdapter.getCount() - 1) {
            showMediaPicker(9);
        } else {
            BigImageViewDeletActivity.start(this, (ArrayList<LocalMedia>) imageAdapter.getItems(), position);
        }
    }

    @Override
    public void onImageRemoved(LocalMedia media) {
        selectedMedia.remove(media);
        lockForVideo();
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * A video is posted alone, so the add cell goes away while the only item is a video.
     */
    private void lockForVideo() {
        imageAdapter.setLimitReached(selectedMedia.size() == 1
                && PictureMimeType.pictureToVideo(selectedMedia.get(0).getPictureType()) == 2);
    }

    /**
     * 发布
     */
    @Override
    public void onRightClick() {
        submit();
    }

    private void submit() {
        if (selectedPlateId <= 0) {
            showToast("请选择版块");
            return;
        }
        final Map<String, String> postParams = new HashMap<>();
        Editable title = inputTitle.getText();
        Editable body = inputContent.getText();
        // Without media the title and the body are both required.
        if (selectedMedia.isEmpty() && (TextUtils.isEmpty(title) || TextUtils.isEmpty(body))) {
            showToastRes(R.string.empty_content);
            return;
        }
        if (!TextUtils.isEmpty(body) && body.length() > 140) {
            showToastRes(R.string.desc_too_long);
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            postParams.put("title", title.toString());
        }
        if (!TextUtils.isEmpty(body)) {
            postParams.put("content", body.toString());
        }
        postParams.put("plate_id", selectedPlateId + "");
        String topicIds = topicIdsParam();
        if (!TextUtils.isEmpty(topicIds)) {
            postParams.put("topic_id", topicIds);
        }
        if (type == 3) {
            postParams.put("id", posterId + "");
        }

        // A picked place sends its own coordinates and address; otherwise the city's coordinates.
        if (hasCustomLocation) {
            postParams.put("lon", longitude + "");
            postParams.put("lat", latitude + "");
            postParams.put("address", address);
        } else if (city != null) {
            postParams.put("lon", city.lng + "");
            postParams.put("lat", city.lat + "");
        }

        if (selectedMedia.isEmpty()) {
            postForm(postParams);
        } else if (selectedMedia.size() == 1 && PictureMimeType.pictureToVideo(selectedMedia.get(0).getPictureType()) == 2) {
            uploadVideo(selectedMedia.get(0), postParams);
        } else {
            uploadImages(postParams);
        }
    }

    /**
     * The fixed topic for type 2, else the chosen topics' ids joined by commas.
     */
    private String topicIdsParam() {
        if (type == 2) {
            return sourceId + "";
        }
        StringBuilder sb = new StringBuilder();
        for (CityTopic topic : selectedTopics) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(topic.getId());
        }
        return sb.toString();
    }

    /**
     * Prefers the compressed file, then the cropped one, then the original path.
     */
    private static String processPath(LocalMedia media) {
        return media.isCut() && !media.isCompressed() ?
                media.getCutPath() : media.isCompressed() || (media.isCut() && media.isCompressed()) ?
                media.getCompressPath() : media.getPath();
    }

    private void uploadVideo(LocalMedia video, final Map<String, String> postParams) {
        VideoUploader videoUploader = new VideoUploader(this);
        videoUploader.setCallback((videoId, videoType) -> {
            // A video id of 0 means the upload failed; the form stays for another try.
            if (videoId == 0) {
                hideLoading();
                showToast("视频上传失败，请重试");
            } else {
                postParams.put("video_id", videoId + "");
                // model "2" marks a video post.
                postParams.put("model", "2");
                postParams.put("video_type", videoType + "");
                postForm(postParams);
            }
        });
        showLoading("正在上传视频...", false);
        videoUploader.upload(processPath(video), video.angle);
    }

    private void uploadImages(final Map<String, String> postParams) {
        List<String> imageList = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            imageList.add(processPath(media));
        }
        final ShareImageUploader uploader = new ShareImageUploader(this);
        uploader.setFilePaths(imageList);
        uploader.setCallback(succeed -> {
            if (succeed) {
                // Uploaded urls are sent as a bracketed comma list, e.g. "[a,b]".
                StringBuilder sb = new StringBuilder("[");
                for (String url : uploader.getUploadedUrls()) {
                    sb.append(url).append(",");
                }
                if (sb.length() > 1) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append("]");
                postParams.put("image", sb.toString());
                postForm(postParams);
            } else {
                hideLoading();
                showToast("图片上传失败，请重试");
            }
        });
        showLoading("正在上传图片...", false);
        uploader.upload();
    }

    private void postForm(Map<String, String> params) {
        hideLoading();
        submitDialog = ProgressDialog.show(this, null, "正在提交...", false, false);
        new SendPosterRequest(this, Request.Method.POST, ApiEndpoints.circleTipAddUrl, "", params).execute();
    }

    /**
     * 从版块（type 1）或话题（type 2）发帖
     *
     * @param id    the plate id for type 1, the topic id for type 2
     * @param title the plate or topic title
     */
    public static void startPlate(Context context, int type, int id, String title) {
        Intent intent = new Intent(context, SendPosterActivity.class);
        intent.putExtra("plate_id", id);
        intent.putExtra("type", type);
        intent.putExtra("plate_name", title);
        context.startActivity(intent);
    }

    /**
     * 重新编辑帖子（type 3）
     */
    public static void startEdit(Context context, int id, int type, int plateId, String address,
                                 Double lat, Double lon, String content, String title) {
        Intent intent = new Intent(context, SendPosterActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("plate_id", plateId);
        intent.putExtra("address", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
