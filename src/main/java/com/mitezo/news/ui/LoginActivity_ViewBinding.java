/*
 * ButterKnife view binding for LoginActivity: the constructor fills the nine @BindView fields from
 * the source view, and unbind clears them. ButterKnife.bind in LoginActivity.onCreate finds and
 * creates it by its class name.
 */
package com.mitezo.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.news.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	protected T target;

	@UiThread
	public LoginActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws when the id is absent or the view is not of the given
		// class, with the quoted field name in the message, so a layout missing any of these ids
		// fails at bind time.
		target.mPhoneNumTxt = Utils.findRequiredViewAsType(source, R.id.txt_phonenum, "field 'mPhoneNumTxt'", EditText.class);
		target.mPasswordTxt = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'mPasswordTxt'", EditText.class);
		target.mLoginTxt = Utils.findRequiredViewAsType(source, R.id.txt_login, "field 'mLoginTxt'", TextView.class);
		target.mForgetTxt = Utils.findRequiredViewAsType(source, R.id.txt_forget, "field 'mForgetTxt'", TextView.class);
		target.mRegisterTxt = Utils.findRequiredViewAsType(source, R.id.txt_register, "field 'mRegisterTxt'", TextView.class);
		target.mWBoLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_wbo_login, "field 'mWBoLoginTxt'", LinearLayout.class);
		target.mQQLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_qq_login, "field 'mQQLoginTxt'", LinearLayout.class);
		target.mWChatLoginTxt = Utils.findRequiredViewAsType(source, R.id.btn_wchat_login, "field 'mWChatLoginTxt'", LinearLayout.class);
		target.mBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'mBack'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws, since the first sets target to null; the fields are nulled so
		// the activity no longer refers to the views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mPhoneNumTxt = null;
		target.mPasswordTxt = null;
		target.mLoginTxt = null;
		target.mForgetTxt = null;
		target.mRegisterTxt = null;
		target.mWBoLoginTxt = null;
		target.mQQLoginTxt = null;
		target.mWChatLoginTxt = null;
		target.mBack = null;

		this.target = null;
	}
}
