/*
 * Account cancellation screen that checks the logged-in user's phone with an SMS code before it
 * sends the cancellation request. onCreate reads the phone from LoginManager, shows it masked and
 * runs initData before attaching the send-code and confirm listeners. sendCode posts the phone and
 * device id through a SessionRequest. cancelAccount posts the code with the login session id, plus
 * sessionInfo's id when sessionInfo is set.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.badoo.mobile.util.WeakHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.Logger;
import com.mitezo.news.data.model.SessionId;

import java.util.HashMap;

public class SecondCancleActivity  extends BaseActivity {
    TextView phoneText ;
    TextView confirmButton ;
    TextView sendCodeButton;
    EditText codeInput;
    String token;
    SessionId sessionInfo;
    private String phone;

    /**
     * Countdown value, set to 60 by initData.
     */
    int countdown ;
    WeakHandler handler = new WeakHandler();
    Runnable countdownTask;

    private void initData() {
        handler = new WeakHandler();
        countdown = 60;
        countdownTask = new CountdownTickRunnable(this);

    }

    final void sendCode(){
        showLoadingRes(R.string.y_text_7, false);

        HashMap localHashMap = new HashMap();
        localHashMap.put("phone", phone);
        localHashMap.put("devID", DeviceUtil.getDeviceId());
        Logger.logError(localHashMap.toString());
        new SessionRequest(this,Request.Method.POST, ApiEndpoints.userSendSmsUrl, "data", localHashMap).execute();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        setTitleMiddleText("注销账号验证");
        setTitleLeftIcon(R.drawable.ic_back);

         phone = LoginManager.getInstance(this).getLoginInfo().user.phone;
         phoneText = findViewById(R.id.phoneText);
        // Shows the first three characters and characters 9 to 10. For 13800001234 the text is
        // 138****34. A phone shorter than 11 characters makes substring throw.
        phoneText.setText("手机号码："+phone.substring(0, 3) + "****" + phone.substring(9, 11));
         codeInput = findViewById(R.id.vcodet);
         confirmButton = findViewById(R.id.cancelText);
         sendCodeButton = findViewById(R.id.sendcode);

        initData();

        sendCodeButton.setOnClickListener(new VerifyCodeClickListener(this));
        confirmButton.setOnClickListener(new CountdownClickListener(this));
    }
    /**
     * Sends the entered code, phone, device id and login session id. code_sessionid is added only
     * when sessionInfo is non-null.
     */
    void cancelAccount(String code) {

        showLoading("正在注销账号", false);

        HashMap localHashMap = new HashMap();
        localHashMap.put("code", code);
        localHashMap.put("phone", phone);
        localHashMap.put("devID", DeviceUtil.getDeviceId());
        if(sessionInfo != null){
            localHashMap.put("code_sessionid", sessionInfo.sessionid);
        }

        localHashMap.put("sessionid", LoginManager.getInstance(this).getLoginInfo().user.sessionid);

        new LogoutRequest(this,Request.Method.POST,
                ApiEndpoints.userCancellationUrl, "", localHashMap).execute();
    }
}
