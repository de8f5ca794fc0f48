/*
 * Binds a phone number in two steps. The send button stores the typed number, disables itself and
 * posts that number with the device ID to the SMS endpoint. The submit button then posts that
 * number, the session from the send step and the typed code to the bind endpoint. Submitting is
 * refused while session is null, so a code must be requested first. A back press either just
 * closes the screen when it was started with jump true, or logs out, posts LoginOutEvent and
 * returns bind_success false.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;

import java.util.HashMap;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.send_number)
    TextView mSendNumber;

    // available session to verify code when code_sessionid returned
    SessionId session;

    // countdown
    int countdown;
    /**
     * Handler and task for the send-button countdown, which initData sets to 60; onDestroy drops
     * both references.
     */
    WeakHandler countdownTimer = new WeakHandler();
    Runnable countdownTask;

    /**
     * Number captured when the code was requested; submitCode sends this value, so editing the
     * field afterwards does not change what is submitted.
     */
    String phone;
    private String code;
    /**
     * True when the launcher passed jump, which turns a back press into a plain finish without
     * logging out.
     */
    private boolean jumpFlag;

    private void initData() {
        countdown = 60;

        countdownTask = new BindPhoneCountdownTask(this);

    }

    private void initViews() {

        setTitleLeftIcon(R.drawable.selector_back);
        setTitleMiddleText("绑定手机号");
        jumpFlag = getIntent().getBooleanExtra("jump", false);

    }

    @OnClick({R.id.send_number, R.id.btn_submit})
    public void viewClick(View v) {
        if (v.getId() == R.id.send_number) {
            Editable text = mEtPhone.getText();
            if (text != null && !text.toString().isEmpty()) {
                // The button is disabled before the request so a second tap cannot send another
                // SMS while one is pending.
                mSendNumber.setEnabled(false);
                phone = text.toString();
                sendVerifyCode();
            } else {
                showToastRes(R.string.empty_regist_phone);
            }
        } else if (v.getId() == R.id.btn_submit) {
            // Without a session there is no code_sessionid to send, so the user must request a
            // code first.
            if (session == null) {
                showToast("请先获取短信验证码");
                return;
            }
            Editable text = mEtNumber.getText();
            if (text != null && !text.toString().isEmpty()) {
                code = text.toString();
                submitCode();
            } else {
                showToastRes(R.string.empty_verify_code);
            }

        }

    }

    private void submitCode() {
        showLoading("正在提交", false);
        HashMap map = new HashMap();
        map.put("phone", phone);
        map.put("code_sessionid", session.sessionid);
        map.put("code", code);
        BindPhoneRequest regist = new BindPhoneRequest(this, Request.Method.POST,
                ApiEndpoints.userBindPhoneUrl, "data", map);
        regist.execute();
    }

    private void sendVerifyCode() {
        showLoadingRes(R.string.sending_sms_code, false);
        HashMap map = new HashMap();

        map.put("phone", phone);
        map.put("devID", DeviceUtil.getDeviceId());
        Logger.logError(map.toString());
        BindPhoneSendCodeRequest sendCode = new BindPhoneSendCodeRequest(this, Request.Method.POST,
                ApiEndpoints.userSendSmsUrl, "data", map);
        sendCode.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_layout);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(countdownTask);
        countdownTask = null;
        countdownTimer = null;

        super.onDestroy();
    }

    @Override
    public void onRightClick() {
        finish();
    }

    public static void start(Context context, boolean jump) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("jump", jump);
        // Only LoginActivity starts this screen for result, with request code 202, so it can read
        // bind_success; other callers get no result.
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).startActivityForResult(intent, 202);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        onLoginFailed();
    }

    @Override
    public void onLoginFailed() {
        // backPressed
        if (jumpFlag) {
            finish();
        } else {
            // Leaving without binding counts as a failed login: the session is logged out and
            // LoginOutEvent posted before the result is returned.
            LoginManager.getInstance(this).logout();
            EventBusHelper.post(new LoginOutEvent());
            Intent intent = new Intent();
            intent.putExtra("bind_success", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
