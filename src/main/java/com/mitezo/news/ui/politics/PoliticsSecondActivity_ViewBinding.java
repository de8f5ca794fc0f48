/*
 * View binder for PoliticsSecondActivity. It finds each required view in source, casts it into the
 * matching target field, and gives the captcha image, SMS button and submit button click listeners
 * that route to target.onClick. unbind reverses this by clearing the target fields and detaching
 * the listeners. The clickable views are also kept in this object's own fields so unbind can still
 * reach them.
 */
package com.mitezo.news.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class PoliticsSecondActivity_ViewBinding<T extends PoliticsSecondActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View ivCode;

  private View tvGetNum;

  private View tvSubmit;

  @UiThread
  public PoliticsSecondActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so each one is copied to its own field before the next
    // lookup.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // Found as a plain View first, so the same object can be cast for the field and also kept for
    // unbind; a missing id throws with the given description.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCode = view;
    view.setOnClickListener(new IvCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_get_num, "field 'tvGetNum' and method 'onClick'");
    target.tvGetNum = Utils.castView(view, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    tvGetNum = view;
    view.setOnClickListener(new GetNumClickListener(this, target));
    target.etWords = Utils.findRequiredViewAsType(source, R.id.et_words, "field 'etWords'", TextView.class);
    target.rbAnonymous = Utils.findRequiredViewAsType(source, R.id.rb_anonymous, "field 'rbAnonymous'", RadioButton.class);
    target.rbNickname = Utils.findRequiredViewAsType(source, R.id.rb_nickname, "field 'rbNickname'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    target.radioGroupSet = Utils.findRequiredViewAsType(source, R.id.radioGroup_set, "field 'radioGroupSet'", RadioGroup.class);
    // The submit view has no field on target; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmit = view;
    view.setOnClickListener(new PoliticsSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here rather than dereferencing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etNum = null;
    target.ivCode = null;
    target.tvGetNum = null;
    target.etWords = null;
    target.rbAnonymous = null;
    target.rbNickname = null;
    target.radioGroup = null;
    target.etSms = null;
    target.rbPublic = null;
    target.rbPrivate = null;
    target.radioGroupSet = null;

    // Detaching the listeners drops their references to this binder and the activity.
    ivCode.setOnClickListener(null);
    ivCode = null;
    tvGetNum.setOnClickListener(null);
    tvGetNum = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;

    this.target = null;
  }
}
