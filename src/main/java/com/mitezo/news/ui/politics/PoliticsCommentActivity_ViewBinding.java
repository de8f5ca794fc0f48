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

/**
 * Binds the comment screen's views and routes taps on the image code, cancel and submit views to
 * onClick.
 */
public class PoliticsCommentActivity_ViewBinding<T extends PoliticsCommentActivity> implements Unbinder {
  protected T target;

  private View ivCode;

  private View tvCancel;

  private View tvSubmit;

  @UiThread
  public PoliticsCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rbAnonymous = Utils.findRequiredViewAsType(source, R.id.rb_anonymous, "field 'rbAnonymous'", RadioButton.class);
    target.rbNickname = Utils.findRequiredViewAsType(source, R.id.rb_nickname, "field 'rbNickname'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCode = view;
    view.setOnClickListener(new PoliticsCommentClickListener(this, target));
    // Cancel has only a click method and no target field, so only the local reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancel = view;
    view.setOnClickListener(new CommentClickListenerA(this, target));
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmit = view;
    view.setOnClickListener(new CommentClickListenerB(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etComment = null;
    target.rbAnonymous = null;
    target.rbNickname = null;
    target.radioGroup = null;
    target.etNum = null;
    target.ivCode = null;
    target.tvSubmit = null;

    ivCode.setOnClickListener(null);
    ivCode = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;

    this.target = null;
  }
}
