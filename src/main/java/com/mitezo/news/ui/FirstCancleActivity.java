/*
 * Account-cancellation notice screen. onCreate wires the next button and the agreement toggle,
 * marks the toggle with the agreed flag, and requests the agreement content when a network is
 * available. The activity registers with EventBusHelper in onCreate and unregisters in onDestroy,
 * and any LoginOutEvent delivered in between closes the screen.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.UserAggrementData;
import com.mitezo.news.event.LoginOutEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注销提醒页面，显示协议
 */
public class FirstCancleActivity extends BaseActivity {
    ImageView backButton;
    TextView nextButton;
    View bottomLayout;

    WebView agreementView;
    TextView hintText;
    UserAggrementData agreementData;
    boolean agreed = true;

    /**
     * request the agreement
     */
    private void requestAgreement() {
        // With no network the request is skipped silently: there is no toast and no retry, and the
        // page keeps whatever the layout shows.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        Map params = new HashMap();

        CancellationNoticeRequest request = new CancellationNoticeRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.userAgreementSettingUrl,
                null,
                params
        );
        request.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_first);

        // Registration here must be paired with the unregister in onDestroy, or the bus keeps
        // delivering events to a finished screen.
        EventBusHelper.register(this);

        // init views
        nextButton = findViewById(R.id.submit);
        backButton = findViewById(R.id.check);
        bottomLayout = findViewById(R.id.bottom);
        agreementView = findViewById(R.id.agreement);
        hintText = findViewById(R.id.hint);

        //init toolbar
        setTitleMiddleText("确认注销重要提醒");
        setTitleLeftIcon(R.drawable.back_black);

        //init action listeners
        nextButton.setOnClickListener(new AgreementNextClickListener(this));
        backButton.setOnClickListener(new AgreementToggleListener(this));
        // the box shows the state agreed starts in
        backButton.setSelected(agreed);

        //request the agreement
        requestAgreement();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the activity once
        // teardown has begun.
        EventBusHelper.unregister(this);

        super.onDestroy();
    }

    /**
     * A logout delivered while this screen is registered closes it.
     */
    public void onEvent(LoginOutEvent event) {
        finish();
    }
}
