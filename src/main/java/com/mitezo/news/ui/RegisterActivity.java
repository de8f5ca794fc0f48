/*
 * Signup screen. onCreate binds the views, sets the title and the default gender, prepares a
 * 60-second countdown task and attaches the send-code, submit, nickname and gender listeners, then
 * fetches the agreement settings. Those listeners copy form values into the phone, nickname,
 * password, verifyCode and gender fields and then call sendConfirmCode or submitRegister. Both
 * methods build a POST parameter map and hand it, with this activity, to a request class. Nickname
 * checks go through requestNicknameCheck, which keeps at most one check request alive by
 * cancelling the previous one.
 */
package com.mitezo.news.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.network.volley.SimpleHttpRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.EditTextPhoneNum)
    EditText mPhoneNumTxt;
    @BindView(R.id.EditTextPassword)
    EditText mPasswordTxt;
    @BindView(R.id.EditTextUserName)
    EditText mNameExt;
    @BindView(R.id.EditTextConfirmPassword)
    EditText mConfirmPasswordTxt;
    @BindView(R.id.EditTextConfirmCode)
    EditText mConfirmCodeExt;
    @BindView(R.id.TvSendConfirm)
    TextView mSendConfirmTxt;
    @BindView(R.id.TvRigister)
    TextView mRigisterTxt;
    @BindView(R.id.genderRadio)
    RadioGroup mRadio;
    @BindView(R.id.invite_person)
    EditText invite_person;
    @BindView(R.id.invite_seller)
    EditText invite_seller;
    @BindView(R.id.tv_aggrement)
    TextView aggrementTv;
    /**
     * Created in initData with countdownSeconds starting at 60; onDestroy removes it from timer.
     */
    Runnable countdownRunnable;
    int countdownSeconds;
    /**
     * The handler from this initializer is replaced in initData and set to null in onDestroy,
     * after its callbacks are removed.
     */
    WeakHandler timer = new WeakHandler();
    /**
     * Form values copied in by the listeners; submitRegister and sendConfirmCode read these
     * fields, not the EditTexts.
     */
    String phone;
    String nickname;
    String password;
    String verifyCode;
    String unusedText;
    /**
     * Set to "m" in initToolbar and sent as the gender parameter.
     */
    String gender;
    /**
     * Sent as sessionid only when both this object and its sessionid are non-null.
     */
    SessionId sessionId;
    /**
     * The nickname-check request still in flight, kept so that a newer check can cancel it.
     */
    private SimpleHttpRequest request;

    /**
     * The order matters: binding must come before initToolbar and bindListeners, which touch bound
     * views, and initData runs before bindListeners so the countdown task exists before any click.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        bindListeners();
    }

    private void initData() {
        timer = new WeakHandler();
        countdownSeconds = 60;
        countdownRunnable = new RegisterCountdownTask(this);
    }

    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    private void bindListeners() {
        mSendConfirmTxt.setOnClickListener(new SendCodeClickListener(this));
        mRigisterTxt.setOnClickListener(new RegisterSubmitListener(this));
        // 校验昵称是否可用
        mNameExt.addTextChangedListener(new NicknameTextWatcher(this));
        mRadio.setOnCheckedChangeListener(new GenderCheckListener(this));
        // The agreement settings are fetched once, after the listeners are attached.
        fetchRegisterConfig();
    }

    private void initToolbar() {
        setTitleLeftIcon(R.drawable.ic_back);
        setTitleMiddleText(getString(R.string.register_title));
        setDividerHeight(R.color.pages_divider_color);
        gender = "m";
    }

    /**
     * 注册
     */
    final void submitRegister() {
        //添加邀请码
        String invite_person1 = invite_person.getText().toString().trim();
        String invite_seller1 = invite_seller.getText().toString().trim();
        // The button is disabled before the request is built, so repeated taps cannot start a
        // second registration while this one runs.
        mRigisterTxt.setEnabled(false);
        showLoadingRes(R.string.registering, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("nickname", nickname);
        if (sessionId != null) {
            if (sessionId.sessionid != null) {
                params.put("sessionid", sessionId.sessionid);
            }
        }
        // Invitation codes are optional: if a code is empty after trimming, it is left out of the
        // map rather than sent blank.
        if (!TextUtils.isEmpty(invite_person1)) {
            params.put("invitation_code", invite_person1);
        }
        if (!TextUtils.isEmpty(invite_seller1)) {
            params.put("company_invitation_code", invite_seller1);
        }

        // code, pwd and gender are put even when null, since HashMap accepts null values.
        params.put("code", verifyCode);
        params.put("pwd", password);
        params.put("gender", gender);
        params.put("devID", DeviceUtil.getDeviceId());
        new RegisterRequest(this, Request.Method.POST, ApiEndpoints.userRegisterUrl, "data", params).execute();
    }

    private void fetchRegisterConfig() {
        // With no network, it returns without sending any request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        new UserAgreementRequest(this, Request.Method.POST, ApiEndpoints.userAgreementSettingUrl, null, params).execute();
    }

    /**
     * 发送验证码
     */
    final void sendConfirmCode() {
        showLoadingRes(R.string.sending_sms_code, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // stat is fixed to "1" here; the reset-password screen calls the same SMS endpoint without
        // it.
        params.put("stat", "1");
        params.put("devID", DeviceUtil.getDeviceId());
        Logger.logError(params.toString());
        new RegisterSmsCodeRequest(this, Request.Method.POST, ApiEndpoints.userSendSmsUrl, "data", params).execute();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown posts are removed before the handler is nulled, so a queued tick
        // cannot run after the activity is destroyed.
        timer.removeCallbacks(countdownRunnable);
        countdownRunnable = null;
        timer = null;
        super.onDestroy();
    }

    /**
     * A clickable span for agreement text. A tap opens the given URL in the in-app web page with
     * the given title, and the link is drawn in a fixed color without an underline. One onClick
     * method serves both ClickableSpan and View.OnClickListener because their signatures match.
     */
    class AgreementSpan extends ClickableSpan implements View.OnClickListener {

        private String title;
        private String url;

        public AgreementSpan(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            CusWebViewActivity.openPage(RegisterActivity.this, url, title);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2E8CFF"));
            ds.setUnderlineText(false);
        }
    }

    // Lets listeners outside this class trigger the private nickname check
    static void requestNicknameCheck(RegisterActivity activity, String nickname) {
        activity.checkNickname(nickname);
    }

    private void checkNickname(String nickname) {
        // Any earlier check is cancelled and dropped first, so during fast typing only the request
        // for the latest nickname stays alive.
        if (null != request) {
            request.cancel();
            request = null;
        }

        // An empty nickname only clears the pending check and sends no new request.
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("devID", DeviceUtil.getDeviceId());
        request = new NicknameCheckRequest(this, Request.Method.POST, ApiEndpoints.userNameCheckUrl, "data", params);
        request.execute();
    }
}
