/*
 * Copies the five views that PhoneLoginDialog marks with @Bind out of its inflated layout into the
 * dialog's fields, and clears those fields on unbind. ButterKnife.bind(this, view) in the dialog's
 * constructor reaches this class through ButterKnife's $$ViewBinder naming rule.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitezo.news.R;

public class PhoneLoginDialog$$ViewBinder<T extends PhoneLoginDialog> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is absent from
        // source, so every id bound here must exist in view_phone_login. castView then casts the
        // view to the field's declared type.
        view = finder.findRequiredView(source, R.id.input_phone_number, "field 'mInputPhoneNumExt'");
        target.mInputPhoneNumExt = finder.castView(view, R.id.input_phone_number, "field 'mInputPhoneNumExt'");
        view = finder.findRequiredView(source, R.id.input_validate_number, "field 'mInputValidateNumExt'");
        target.mInputValidateNumExt = finder.castView(view, R.id.input_validate_number, "field 'mInputValidateNumExt'");
        view = finder.findRequiredView(source, R.id.send_txt, "field 'mSendTxt'");
        target.mSendTxt = finder.castView(view, R.id.send_txt, "field 'mSendTxt'");
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
        target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn'");
        target.mOkBtn = finder.castView(view, R.id.ok_btn, "field 'mOkBtn'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped; the click listeners the dialog set on these views stay
        // attached.
        target.mInputPhoneNumExt = null;
        target.mInputValidateNumExt = null;
        target.mSendTxt = null;
        target.mCancelBtn = null;
        target.mOkBtn = null;
    }
}
