/*
 * Binds BindPhoneActivity's two input fields and its send button from a source view, and attaches
 * click listeners to the send and submit buttons, each built from this binding and the target.
 * unbind clears the fields, detaches both listeners and drops the target, so it can run only once;
 * a second call throws IllegalStateException.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

/**
 * 绑定手机号界面绑定控制类
 */
public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {

    protected T target;

    private View sendNumberView;
    private View submitView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the given description when an id is missing or holds
        // another view type, so the layout must contain all of these ids.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
        // 获取验证码按钮的点击事件，对应 viewClick
        View view = Utils.findRequiredView(source, R.id.send_number, "field 'mSendNumber' and method 'viewClick'");
        target.mSendNumber = Utils.castView(view, R.id.send_number, "field 'mSendNumber'", TextView.class);
        // The view is kept so that unbind can remove its listener.
        sendNumberView = view;
        view.setOnClickListener(new BindPhoneSendNumberClickListener(this, target));
        // 提交按钮的点击事件，对应 viewClick
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'viewClick'");
        submitView = view;
        view.setOnClickListener(new BindPhoneSubmitClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtPhone = null;
        target.mEtNumber = null;
        target.mSendNumber = null;
        sendNumberView.setOnClickListener(null);
        sendNumberView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }

}
