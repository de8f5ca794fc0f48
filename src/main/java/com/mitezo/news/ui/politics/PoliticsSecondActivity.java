/*
 * Second step of the question flow. It collects the phone number, image captcha, SMS code,
 * identity choice, visibility and an optional address, then posts them together with the content
 * and images passed in from the first step. onCreate loads the user and a first captcha. The
 * request classes and CountdownRunnable read and change this activity's package-private fields
 * directly, and the cookie from AskImageCodeRequest carries through to the SMS and submit
 * requests.
 */
package com.mitezo.news.ui.politics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.City;
import com.mitezo.news.data.model.User;
import com.mitezo.news.event.LocateEvent;
import com.mitezo.news.manager.ActivityStack;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.PoiAroundSearchActivity;
import com.mitezo.news.ui.view.PoliticsSuccessDialog;
import com.mitezo.news.upload.ShareImageUploader;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问政信息提交
 */
public class PoliticsSecondActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.et_words)
    TextView etWords;
    @BindView(R.id.rb_anonymous)
    RadioButton rbAnonymous;
    @BindView(R.id.rb_nickname)
    RadioButton rbNickname;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_sms)
    EditText etSms;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.radioGroup_set)
    RadioGroup radioGroupSet;
    private int departId;
    private String content;
    private ArrayList<String> filePaths;
    /**
     * Set by UserRequest; the identity radio listener reads its names.
     */
    User user;
    /**
     * Sent as nickname. UserRequest sets it to rand_name to match the anonymous option, and the
     * radio listener switches it afterwards.
     */
    String displayName;
    /**
     * 0 means public and 1 means private. It stays at the default 0 until the visibility group
     * changes.
     */
    private int open;
    /**
     * Only sendSmsCode assigns this, so submit refuses until a code has been requested with a
     * non-empty phone.
     */
    private String phone;
    WeakHandler handler = new WeakHandler();
    // 短信验证码倒计时剩余秒数
    int countdownSeconds;
    /**
     * A single instance that reposts itself, so posting it again while a countdown runs would
     * start a second chain of ticks.
     */
    Runnable countdownTask;
    private PoliticsSuccessDialog successDialog;
    private String address;
    private double lon;
    private double lat;
    // 是否有选地点
    private boolean hasAddr;
    /**
     * Session cookie from the captcha response, sent in the SMS and submit headers.
     */
    String cookie;
    City city;

    /**
     * Must run before any callback touches handler or countdownTask; onCreate calls it before
     * sending the first requests.
     */
    private void initData() {
        city = LocateManager.getInstance().getCity();
        // Replaces the handler created by the field initializer.
        handler = new WeakHandler();
        countdownSeconds = 60;
        countdownTask = new CountdownRunnable(this);
    }

    private void initViews() {
        // Expects the extras written by start(); if the activity is launched without extras,
        // getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        departId = extras.getInt("depart_id");
        content = extras.getString("content", "");
        filePaths = extras.getStringArrayList("image_path");

        setTitleLeftIcon(R.drawable.ic_back);
        setTitleRightText("我要参与");

        // Tapping the address field starts the location flow rather than editing the text.
        etWords.setOnClickListener(new LocateClickListener(this));

        // Picks which name submitForm sends as the nickname.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (rbAnonymous.getId() == checkedId) {
                displayName = user.rand_name;
            } else {
                displayName = user.nickname;
            }
        });

        // Any choice other than public maps to 1.
        radioGroupSet.setOnCheckedChangeListener((group, checkedId) -> {
            if (rbPublic.getId() == checkedId) {
                open = 0;
            } else {
                open = 1;
            }
        });
    }

    /**
     * The image is disabled until AskImageCodeRequest answers, so repeated taps cannot stack
     * requests.
     */
    private void requestImageCode() {
        ivCode.setEnabled(false);

        HashMap<String, String> params = new HashMap<>();
        params.put("devID", DeviceUtil.getDeviceId());

        new AskImageCodeRequest(this, Request.Method.POST, ApiEndpoints.politicsPhotoCheckUrl, "", params).execute();
    }

    private void requestUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        // UserRequest fills user, the radio labels and displayName; until it succeeds, the loading
        // state set in onCreate stays on screen.
        new UserRequest(this, Request.Method.POST, ApiEndpoints.politicsCheckUrl, "user", params).execute();
    }

    @OnClick({R.id.tv_get_num, R.id.iv_code, R.id.tv_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_get_num) {
            sendSmsCode();
        } else if (view.getId() == R.id.tv_submit) {
            submit();
        } else if (view.getId() == R.id.iv_code) {
            requestImageCode();
        }
    }

    /**
     * 发送短信验证码到输入的手机号上
     */
    private void sendSmsCode() {
        Map<String, String> params = new HashMap<>();
        Editable text = etPhone.getText();
        if (text == null || TextUtils.isEmpty(text)) {
            showToast("请输入手机号码");
            return;
        }

        // The phone is saved before the captcha check, so if the captcha is empty the number is
        // still kept and will be used by submit.
        phone = text.toString();
        params.put("phone", phone);

        Editable checkCode = etNum.getText();
        if (checkCode == null || TextUtils.isEmpty(checkCode)) {
            showToast("请输入图形验证码");
            return;
        }
        params.put("code", checkCode.toString());

        // Both buttons stay disabled until SmsCodeRequest fails or the countdown ends.
        tvGetNum.setEnabled(false);
        ivCode.setEnabled(false);

        // 发送验证码
        new SmsCodeRequest(this, Request.Method.POST, ApiEndpoints.politicsSendSmsUrl, "data", params).execute();
    }

    private void submit() {
        // Checks the saved phone rather than the field, so editing etPhone after requesting a code
        // does not change what is sent.
        if (phone == null || TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }

        Editable text = etSms.getText();
        if (text == null || TextUtils.isEmpty(text)) {
            showToast("请输入短信验证码");
            return;
        }

        if (filePaths == null || filePaths.isEmpty()) {
            // No images to upload; an empty string makes submitForm leave out the imgs key.
            submitForm(text.toString(), "");
        } else {
            ShareImageUploader uploader = new ShareImageUploader(this);
            uploader.setFilePaths(filePaths);
            uploader.setCallback(succeed -> {
                if (succeed) {
                    showLoading("正在提交...", false);

                    List<String> uploadedUrls = uploader.getUploadedUrls();
                    // URLs are joined without quotes; for example, a and b become "[a,b]".
                    StringBuilder builder = new StringBuilder();
                    builder.append("[");
                    for (String url : uploadedUrls) {
                        builder.append(url).append(",");
                    }
                    // Removes only the trailing comma. With no URLs the builder holds just "[", so
                    // the result is "[]".
                    if (builder.length() > 1) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    builder.append("]");

                    submitForm(text.toString(), builder.toString());
                } else {
                    hideLoading();
                    showToast("图片上传失败，请重试");
                }
            });
            // The callback later replaces this message with the submit message, or hides it if the
            // upload fails.
            showLoading("正在上传图片...", false);
            uploader.upload();
        }
    }

    /**
     * s is the SMS code typed by the user.
     */
    private void submitForm(String s, String imgsArrayString) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", s);
        params.put("phone_number", phone);
        // Still null if UserRequest has not succeeded.
        params.put("nickname", displayName);
        params.put("open", open + "");
        params.put("content", content);
        params.put("depart_id", departId + "");
        if (!TextUtils.isEmpty(imgsArrayString)) {
            params.put("imgs", imgsArrayString);
        }

        // The address text is sent only when the picker returned a non-zero position.
        if (hasAddr) {
            params.put("address", etWords.getText().toString());
        }

        new SubmitRequest(this, Request.Method.POST, ApiEndpoints.politicsCheckSubUrl, "", params).execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Result from the place picker, which carries title, position, lat and lon extras.
        if (requestCode == 100) {
            address = data.getStringExtra("title");
            if (TextUtils.isEmpty(address)) {
                etWords.setText("");
            } else {
                etWords.setText(address);
            }

            int position = data.getIntExtra("position", 0);
            // Position 0 means no real place was chosen, so the title is shown but not submitted.
            if (position == 0) {
                hasAddr = false;
            } else {
                hasAddr = true;
                lat = data.getDoubleExtra("lat", 0);
                lon = data.getDoubleExtra("lon", 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ActivityStack.getInstance().push(this);
        // Views must be bound before initViews registers listeners on them.
        ButterKnife.bind(this);
        // Lets onEvent receive LocateEvent; it is unregistered in onDestroy.
        EventBusHelper.register(this);
        initViews();
        initData();
        showLoadingState();

        requestUserInfo();
        // The captcha reply supplies the cookie that the later SMS and submit requests need.
        requestImageCode();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Fires after LocateManager.locate finishes; only a success opens the picker, using the city
     * just read.
     */
    public void onEvent(LocateEvent event) {
        if (event.code == LocateEvent.CODE_SUCCESS) {
            city = LocateManager.getInstance().getCity();
            PoiAroundSearchActivity.start(this, city.lat, city.lng);
        }
    }

    /**
     * 显示图形验证码
     *
     * @param codeBase64 base64字符串
     */
    void showImageCode(String codeBase64) {
        if (codeBase64 == null || TextUtils.isEmpty(codeBase64)) {
            return;
        }

        // Base64.decode throws IllegalArgumentException on malformed input. If the bytes are not
        // an image, decodeByteArray returns null and the view is cleared.
        byte[] bytes = Base64.decode(codeBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * 显示提交成功的对话框
     */
    final void showSuccessDialog(int id) {
        // Created only once, so a later call shows the same dialog with the first submit id.
        if (null == successDialog) {
            successDialog = PoliticsSuccessDialog.create(this);
            successDialog.setSubmitId(id);
            // Dismissing the dialog finishes every activity in ActivityStack, which ends the whole
            // flow.
            successDialog.setOnDismissListener(dialog -> ActivityStack.getInstance().finishAll());
        }
        successDialog.show();
    }

    /**
     * Writes the extras that initViews reads. filePaths may be null or empty, in which case no
     * upload happens.
     */
    public static void start(Context context, int departId, String content, ArrayList<String> filePaths) {
        Bundle bundle = new Bundle();
        bundle.putInt("depart_id", departId);
        bundle.putString("content", content);
        bundle.putStringArrayList("image_path", filePaths);

        Intent intent = new Intent(context, PoliticsSecondActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
