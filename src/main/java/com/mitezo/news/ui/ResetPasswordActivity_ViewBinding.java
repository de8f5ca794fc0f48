/*
 * Butter Knife binding for ResetPasswordActivity. The constructor finds the six annotated views in
 * the given root and assigns them, and unbind nulls those fields and the target. Each id and field
 * must match the activity's @BindView declarations. A missing id or a wrong view type makes
 * findRequiredViewAsType throw an exception naming the field.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mPhoneNumTxt = Utils.findRequiredViewAsType(source, R.id.EditTextPhoneNum, "field 'mPhoneNumTxt'", EditText.class);
        target.mPasswordTxt = Utils.findRequiredViewAsType(source, R.id.EditTextPassword, "field 'mPasswordTxt'", EditText.class);
        target.mConfirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.EditTextConfirmPassword, "field 'mConfirmPasswordTxt'", EditText.class);
        target.mConfirmCodeExt = Utils.findRequiredViewAsType(source, R.id.EditTextConfirmCode, "field 'mConfirmCodeExt'", EditText.class);
        target.mSendConfirmTxt = Utils.findRequiredViewAsType(source, R.id.TvSendConfirm, "field 'mSendConfirmTxt'", TextView.class);
        // The field mRegisterTxt is bound to the id TvRigister; the two spellings differ, and each
        // must match its own declaration.
        target.mRegisterTxt = Utils.findRequiredViewAsType(source, R.id.TvRigister, "field 'mRegisterTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPhoneNumTxt = null;
        target.mPasswordTxt = null;
        target.mConfirmPasswordTxt = null;
        target.mConfirmCodeExt = null;
        target.mSendConfirmTxt = null;
        target.mRegisterTxt = null;

        // Clearing the target releases the activity and makes any later unbind call fail the check
        // above.
        this.target = null;
    }
}
