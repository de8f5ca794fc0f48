/*
 * Shows a form for leaving a message to the user whose id comes from the arguments set by
 * newInstance. initViews binds the content, phone and name fields and attaches
 * LeaveMessageSubmitListener to the submit button. submit checks the fields, disables the button,
 * shows a loading dialog on the host activity and posts the fields with SubmitRequest.
 */
package com.mitezo.news.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.ui.SubHomeActivity;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class LeaveMessageFragment extends BaseFragment {

    /**
     * Recipient id, read in createContentView and sent as to_userid.
     */
    private String uid;
    EditText contentInput;

    EditText nameInput;

    EditText phoneInput;
    TextView submitButton;
    View backgroundView;

    /**
     * Use this factory: createContentView reads uid from the arguments, and a fragment created
     * without setArguments has null arguments, which would throw there.
     */
    public static LeaveMessageFragment newInstance(String uid) {
        Bundle args = new Bundle();
        args.putString("uid", uid);
        LeaveMessageFragment leaveMessageFragment = new LeaveMessageFragment();
        leaveMessageFragment.setArguments(args);
        return leaveMessageFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        uid = getArguments().getString("uid");
        return inflater.inflate(R.layout.fragment_leave_msg, container, false);
    }

    @Override
    public void initViews() {
        contentInput = (EditText) contentView.findViewById(R.id.content_et);
        phoneInput = (EditText) contentView.findViewById(R.id.head_et);
        submitButton = (TextView) contentView.findViewById(R.id.submit_text);
        nameInput=(EditText)contentView.findViewById(R.id.name_edit);
        backgroundView = contentView.findViewById(R.id.view);
        // Sizes the top background view to the status bar height; the cast requires that view's
        // parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        params.height = DensityUtil.getStatusBarHeight(getActivity());
        backgroundView.setLayoutParams(params);
        submitButton.setOnClickListener(new LeaveMessageSubmitListener(this));


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The keyboard is hidden when the page is no longer shown to the user; the pager calls
        // this before the view exists too.
        if (isVisibleToUser == false && contentInput != null) {
            DeviceUtil.hideKeyboard(contentInput);
        }
    }

    /**
     * Fields are checked in the order content, phone, name. The first one that is empty after
     * trimming shows its toast and stops, so one tap shows at most one message, and input made
     * only of spaces counts as empty.
     */
    final void submit() {
        String content = contentInput.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast("留言内容不能为空");
            return;
        }
        String phone=phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            showToast("青填写您的联系号码");
            return;
        }
        String name=nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            showToast("青填写您的姓名");
            return;
        }
        // The button is disabled before the request goes out, so further taps cannot send the form
        // again. The next line's cast requires the host activity to be a SubHomeActivity.
        submitButton.setEnabled(false);
        ((SubHomeActivity)getActivity()).showLoading("正在提交", false);
        Map requestParams = new HashMap();

        requestParams.put("phone", phone);
        requestParams.put("content", content);
        requestParams.put("to_userid", uid);
        requestParams.put("name",name);
        // These four keys make up the whole body, posted to the leave-message endpoint with an
        // empty node name.
        new SubmitRequest(this, Request.Method.POST, ApiEndpoints.weMediaLeaveMessageUrl, "", requestParams).execute();
    }
}
