package com.mitezo.news.ui.politics;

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

import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.User;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.DeviceUtil;

import java.util.HashMap;

/**
 * 评论问政：匿名或昵称，带图形验证码
 */
public class PoliticsCommentActivity extends BaseActivity {
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.rb_anonymous)
    RadioButton rbAnonymous;
    @BindView(R.id.rb_nickname)
    RadioButton rbNickname;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private int politicsId;
    /**
     * The comment replied to; 0 comments on the politics item itself.
     */
    private int commentId;
    private String replyName;

    User user;
    /**
     * Name the comment is signed with: the anonymous name until the nickname option is picked.
     */
    String authorName;
    /**
     * Session cookie returned with the image code, sent back with the comment.
     */
    String cookie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_comment);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        politicsId = extras.getInt("politics_id");
        commentId = extras.getInt("comment_id");
        replyName = extras.getString("name", "");

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("评论");
        if (!TextUtils.isEmpty(replyName)) {
            etComment.setHint("回复 " + replyName);
        }

        // Both options read user, which PoliticsCommentRequest fills in.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (user == null) {
                return;
            }
            if (rbAnonymous.getId() == checkedId) {
                authorName = user.rand_name;
            } else {
                authorName = user.nickname;
            }
        });

        showLoadingState();
        requestUserInfo();
        requestImageCode();
    }

    private void requestUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        new PoliticsCommentRequest(this, Request.Method.POST, ApiEndpoints.politicsCheckUrl, "user", params).execute();
    }

    /**
     * The image is disabled until ImageCodeRequest answers, so repeated taps cannot stack requests.
     */
    private void requestImageCode() {
        ivCode.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("devID", DeviceUtil.getDeviceId());
        new ImageCodeRequest(this, Request.Method.POST, ApiEndpoints.politicsPhotoCheckUrl, "", params).execute();
    }

    @OnClick({R.id.iv_code, R.id.tv_cancel, R.id.tv_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_code) {
            requestImageCode();
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        } else if (view.getId() == R.id.tv_submit) {
            submit();
        }
    }

    private void submit() {
        Editable content = etComment.getText();
        if (content == null || TextUtils.isEmpty(content.toString().trim())) {
            showToast("请输入评论内容");
            return;
        }
        Editable code = etNum.getText();
        if (code == null || TextUtils.isEmpty(code)) {
            showToast("请输入图形验证码");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", politicsId + "");
        if (commentId != 0) {
            params.put("reply_id", commentId + "");
        }
        params.put("content", content.toString());
        params.put("code", code.toString());
        params.put("nickname", authorName);

        // Re-enabled by CommentSubmitRequest on every outcome.
        tvSubmit.setEnabled(false);
        new CommentSubmitRequest(this, Request.Method.POST, ApiEndpoints.politicsCommentAddUrl, "", params,
                content.toString()).execute();
    }

    /**
     * An image code serves one submit, so a failed comment fetches a fresh one.
     */
    void onCommentFailed() {
        etNum.setText("");
        requestImageCode();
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
        byte[] bytes = Base64.decode(codeBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivCode.setImageBitmap(bitmap);
    }

    /**
     * @param commentId the comment replied to, 0 for a comment on the politics item
     * @param name      the name of the one replied to, empty for none
     */
    public static void start(Context context, int politicsId, int commentId, String name) {
        Intent intent = new Intent(context, PoliticsCommentActivity.class);
        intent.putExtra("politics_id", politicsId);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
