/*
 * Validates the feedback form before submitting: the content must be non-empty, then the phone
 * field must be non-empty, then DeviceUtil must accept the number; the first failing check shows
 * its own toast and stops.
 */
package com.mitezo.news.ui;

import android.text.Editable;
import android.view.View;

import com.mitezo.news.util.DeviceUtil;

class FeedBackSubmitClickListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitClickListener(FeedBackActivity feedBackActivity) {
        this.activity=feedBackActivity;
    }

    @Override
    public void onClick(View view) {
        Editable editable = activity.adviseInput.getText();
        if (editable != null && !editable.toString().isEmpty()) {
            // The content is stored on the activity before the phone checks, so it stays set even
            // if submission is refused.
            activity.adviseContent = editable.toString();
            editable = activity.phoneInput.getText();
            if (editable != null && !editable.toString().isEmpty()) {
                activity.phoneNumber = editable.toString();
                if (DeviceUtil.isValidPhone(activity.phoneNumber)) {
                    activity.submitFeedBack();
                } else {
                    activity.showToast("手机号码不合法");
                }
            } else {
                activity.showToast("请留下您的联系方式");
            }
        } else {
            activity.showToast("请输入您反馈的内容");
        }
    }
}
