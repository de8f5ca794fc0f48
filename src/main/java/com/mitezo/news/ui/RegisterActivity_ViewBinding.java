/*
 * Butter Knife binding for RegisterActivity, which ButterKnife.bind(this) finds from the
 * activity's class name. The constructor looks up each of the eleven annotated views in the given
 * root and assigns it to the matching field. unbind clears those fields and the binding's own
 * target reference. findRequiredViewAsType throws an exception naming the field if an id is
 * missing or the view has a different type. The ids and field names here must match the @BindView
 * declarations in RegisterActivity, so any field added or renamed there must be mirrored in both
 * methods.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The target is set from construction until unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * The quoted field descriptions are only used in the exception message when a lookup fails.
   */
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mPhoneNumTxt = Utils.findRequiredViewAsType(source, R.id.EditTextPhoneNum, "field 'mPhoneNumTxt'", EditText.class);
    target.mPasswordTxt = Utils.findRequiredViewAsType(source, R.id.EditTextPassword, "field 'mPasswordTxt'", EditText.class);
    target.mNameExt = Utils.findRequiredViewAsType(source, R.id.EditTextUserName, "field 'mNameExt'", EditText.class);
    target.mConfirmPasswordTxt = Utils.findRequiredViewAsType(source, R.id.EditTextConfirmPassword, "field 'mConfirmPasswordTxt'", EditText.class);
    target.mConfirmCodeExt = Utils.findRequiredViewAsType(source, R.id.EditTextConfirmCode, "field 'mConfirmCodeExt'", EditText.class);
    target.mSendConfirmTxt = Utils.findRequiredViewAsType(source, R.id.TvSendConfirm, "field 'mSendConfirmTxt'", TextView.class);
    target.mRigisterTxt = Utils.findRequiredViewAsType(source, R.id.TvRigister, "field 'mRigisterTxt'", TextView.class);
    target.mRadio = Utils.findRequiredViewAsType(source, R.id.genderRadio, "field 'mRadio'", RadioGroup.class);
    target.invite_person = Utils.findRequiredViewAsType(source, R.id.invite_person, "field 'invite_person'", EditText.class);
    target.invite_seller = Utils.findRequiredViewAsType(source, R.id.invite_seller, "field 'invite_seller'", EditText.class);
    target.aggrementTv = Utils.findRequiredViewAsType(source, R.id.tv_aggrement, "field 'aggrementTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumTxt = null;
    target.mPasswordTxt = null;
    target.mNameExt = null;
    target.mConfirmPasswordTxt = null;
    target.mConfirmCodeExt = null;
    target.mSendConfirmTxt = null;
    target.mRigisterTxt = null;
    target.mRadio = null;
    target.invite_person = null;
    target.invite_seller = null;
    target.aggrementTv = null;

    // Dropping the target releases the activity and makes the check above fire on any later call.
    this.target = null;
  }
}
