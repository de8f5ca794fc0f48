/*
 * Feedback screen. onCreate binds the views and title bar, attaches the submit listener and posts
 * a request for the default feedback options. showHint puts a FeedBackHint's text into the advice
 * field. submitFeedBack disables the button, shows a loading message and posts the phone number
 * and advice text held in two fields. Those fields are not filled from the inputs in this class,
 * so they must be set before submitFeedBack is called.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈.
 */
public class FeedBackActivity extends BaseActivity {
    /**
     * Holder for hint text; showHint copies its hint string onto the advice input.
     */
    class FeedBackHint {
        String hint;
    }

    EditText adviseInput;
    EditText phoneInput;
    TextView submitButton;

    /**
     * The values submitFeedBack sends. Nothing here copies them from the EditTexts, so whoever
     * triggers the submit must set them first.
     */
    String adviseContent;
    String phoneNumber;

    private void bindListeners() {
        //submit click listener
        submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
    }

    private void loadFeedBackOptions() {
        // The options request sends an empty parameter map, with no fields of its own.
        Map params = new HashMap();

        FeedBackRequest request = new FeedBackRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.userFeedbackDefaultUrl,
                "",
                params
        );

        request.execute();
    }

    /**
     * The submit button is disabled before the request goes out, so a second tap cannot post the
     * same feedback twice while the first is in flight.
     */
    final void submitFeedBack() {
        //disable submit button
        submitButton.setEnabled(false);

        //show loading msg
        showLoading("正在提交", false);

        Map params = new HashMap();
        // The keys "phone" and "advise" are the form field names the add-feedback endpoint
        // receives.
        params.put("phone", phoneNumber);
        params.put("advise", adviseContent);

        FeedBackSubmitRequest request = new FeedBackSubmitRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.userFeedbackAddUrl,
                "",
                params
        );

        request.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        //init views;
        this.adviseInput = findViewById(R.id.advise);
        this.phoneInput = findViewById(R.id.phone);
        this.submitButton = findViewById(R.id.submit);

        //init titlebar
        setTitleMiddleText("意见反馈");
        setTitleLeftIcon(R.drawable.back_black);

        setDividerHeight(R.dimen.zero_size);

        //bind listeners
        bindListeners();

        //load feedback options
        loadFeedBackOptions();
    }

    void showHint(FeedBackHint hint) {
        this.adviseInput.setHint(hint.hint);
    }
}
