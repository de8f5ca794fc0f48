/*
 * Lets the user crop a local image given by a path and prepares it for upload as the user's
 * portrait. start passes the path in the intent extras; onCreate finishes at once when the path is
 * missing or empty, and otherwise loads it into the clip layout and wires the two buttons.
 * buildUploadParams turns a bitmap into multipart fields, and createUploadRequest wraps them in a
 * PhotoUploadRequest.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.network.volley.HttpMultiRequestUpdata;
import com.mitezo.news.network.volley.MultipartRequestParams;
import com.mitezo.news.ui.view.ClipImageLayout;
import com.mitezo.news.manager.LoginManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class UpdataPhotoActivity extends BaseActivity {
    ClipImageLayout clipLayout;
    TextView confirmButton;
    TextView cancelButton;
    private String imagePath;

    /**
     * The same string serves as the pic_name value, the multipart file field name and the file
     * name.
     */
    private String getFileFieldName() {
        return "Filedata";
    }

    public static void start(Context context, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        Intent intent = new Intent(context, UpdataPhotoActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The bitmap is compressed to JPEG at quality 100 in memory, and the bytes are returned as a
     * stream for the multipart body.
     */
    private InputStream toJpegStream(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
    }

    private void initViews() {
        this.clipLayout.setImageUrl(this.imagePath);
        this.confirmButton.setOnClickListener(new UpdataPhotoCloseListener(this));
        this.cancelButton.setOnClickListener(new UpdataPhotoUploadListener(this));
    }

    private boolean readImagePath() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        // A missing key yields the empty default, so it is rejected just like an empty path.
        this.imagePath = extras.getString("path", "");
        return !TextUtils.isEmpty(this.imagePath);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_clip_image_layout);
        this.clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        this.confirmButton = (TextView) findViewById(R.id.close_button);
        this.cancelButton = (TextView) findViewById(R.id.upload_button);
        if (readImagePath()) {
            initViews();
        } else {
            finish();
        }
    }

    public MultipartRequestParams buildUploadParams(Bitmap bitmap) {
        MultipartRequestParams multipartRequestParams = new MultipartRequestParams();
        multipartRequestParams.put("pic_name", getFileFieldName());
        multipartRequestParams.put("devID", DeviceUtil.getDeviceId());
        // uid and sessionid are read from the user held by LoginManager, so a logged-in user is
        // expected when this runs.
        multipartRequestParams.put("uid", LoginManager.getInstance(this).getUser().id);
        multipartRequestParams.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        multipartRequestParams.put(getFileFieldName(), toJpegStream(bitmap), getFileFieldName());
        return multipartRequestParams;
    }

    protected HttpMultiRequestUpdata createUploadRequest(MultipartRequestParams multipartRequestParams) {
        // The params object is passed twice and the node name is empty; the target is the user
        // portrait endpoint.
        return new PhotoUploadRequest(this, ApiEndpoints.userPortraitUrl, multipartRequestParams, "", multipartRequestParams);
    }
}
