/*
 * Screen that resets or changes a password using an SMS code. onCreate binds the views, picks the
 * title and mode from the intent, prepares a 60-second countdown task and attaches the send-code
 * and submit listeners. Those listeners validate the form, copy the values into phone, verifyCode
 * and password, and then call sendConfirmCode or submitReset. Each of those methods posts a
 * parameter map through a request class that receives this activity. start() is the entry point
 * and passes an optional title.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.SessionId;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.EditTextPhoneNum)
    EditText mPhoneNumTxt;
    @BindView(R.id.EditTextPassword)
    EditText mPasswordTxt;
    @BindView(R.id.EditTextConfirmPassword)
    EditText mConfirmPasswordTxt;
    @BindView(R.id.EditTextConfirmCode)
    EditText mConfirmCodeExt;
    @BindView(R.id.TvSendConfirm)
    TextView mSendConfirmTxt;
    @BindView(R.id.TvRigister)
    TextView mRegisterTxt;
    /**
     * Created in initData with countdownSeconds starting at 60; onDestroy removes it from timer
     * before nulling both.
     */
    Runnable countdownRunnable;
    int countdownSeconds;
    WeakHandler timer = new WeakHandler();
    String phone;
    String password;
    String verifyCode;
    String unusedText;
    /**
     * Holds the "ext_title" extra, or the default reset title when that extra is missing or empty;
     * initView also uses it to choose the mode.
     */
    String title;
    SessionId sessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_password);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListeners();
    }

    private void initData() {
        timer = new WeakHandler();
        countdownSeconds = 60;
        countdownRunnable = new CountdownRunnable(this);
    }

    private void bindListeners() {
        mSendConfirmTxt.setOnClickListener(new ResetPasswordSendCodeListener(this));
        mRegisterTxt.setOnClickListener(new ResetPasswordSubmitListener(this));
    }

    private void initView() {
        setTitleLeftIcon(R.drawable.ic_back);
        title = getIntent().getStringExtra("ext_title");
        // A missing or empty extra falls back to the default title, so title is non-null from here
        // on.
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.reset_password_title);
        }
        setTitleMiddleText(title);
        // Any title other than the default switches to the current-user mode: the phone field is
        // prefilled from LoginManager's user and locked. This branch therefore needs a user to be
        // present.
        if(!title.contentEquals(getString(R.string.reset_password_title))){
            mRegisterTxt.setText(R.string.reset_password_submit);
            mPhoneNumTxt.setText(LoginManager.getInstance(this).getUser().phone);
            mPhoneNumTxt.setEnabled(false);
        }else{
            mRegisterTxt.setText(R.string.reset_password_submit);
        }
    }

    /**
     * 提交密码修改请求
     */
    final void submitReset() {
        // Only the button is disabled here; unlike sendConfirmCode, no loading message is shown.
        mRegisterTxt.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The session id is sent only when both the object and its sessionid are non-null.
        if (sessionId != null) {
            if (sessionId.sessionid != null) {
                params.put("sessionid", sessionId.sessionid);
            }
        }
        params.put("code", verifyCode);
        params.put("pwd", password);
        params.put("devID", DeviceUtil.getDeviceId());
        new ResetPasswordRequest(this, Request.Method.POST, ApiEndpoints.userPwdUpdateUrl, "data", params).execute();
    }

    /**
     * 发送验证码
     */
    final void sendConfirmCode() {
        showLoadingRes(R.string.sending_sms_code, false);
        Map<String, String> params = new HashMap<>();
        // Unlike registration, no stat parameter is sent to the same SMS endpoint.
        params.put("phone", phone);
        params.put("devID", DeviceUtil.getDeviceId());
        Logger.logError(params.toString());
        new ResetPasswordSmsCodeRequest(this, Request.Method.POST, ApiEndpoints.userSendSmsUrl, "data", params).execute();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown posts are removed before the handler is nulled, so no tick runs after
        // destruction.
        timer.removeCallbacks(countdownRunnable);
        countdownRunnable = null;
        timer = null;
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity Context; a null or empty title
     * selects the default reset mode.
     */
    public static void start(Context context,String title){
        Intent in = new Intent(context, ResetPasswordActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("ext_title",title);
        context.startActivity(in);
    }
}
