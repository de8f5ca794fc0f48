/*
 * Lets the current user change their password. onCreate binds the three password fields, the
 * submit button and two error labels, then attaches text watchers and a click listener; each of
 * these is built with this activity. submit reads and trims all three fields and stops at the
 * first failed check with a toast, marking the offending field where relevant. Only after every
 * check passes does it disable the button and post the session id, the old password and the new
 * password.
 */
package com.mitezo.news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.R;

import java.util.HashMap;
import java.util.Map;

public class ChangeSecretActivity
  extends BaseActivity
{
  EditText confirmPwdInput;
  TextView confirmPwdError;
  EditText newPwdInput;
  TextView newPwdError;
  EditText oldPwdInput;
  View submitButton;
  /**
   * Trimmed copies of the inputs, overwritten on every submit call.
   */
  private String confirmPwd;
  private String oldPwd;
  private String newPwd;
  
  /**
   * Check order matters: the three emptiness checks run first, so the equality checks below never
   * compare empty strings. For example, old "abc" and new "abc" stop at the same-password branch
   * before the confirmation is looked at.
   */
  final void submit()
  {
    this.oldPwd = this.oldPwdInput.getText().toString().trim();
    this.newPwd = this.newPwdInput.getText().toString().trim();
    this.confirmPwd = this.confirmPwdInput.getText().toString().trim();
    if (TextUtils.isEmpty(this.oldPwd))
    {
      showToast("旧密码不能为空");
      return;
    }
    if (TextUtils.isEmpty(this.newPwd))
    {
      showToast("新密码不能为空");
      return;
    }
    if (TextUtils.isEmpty(this.confirmPwd))
    {
      showToast("确认新密码不能为空");
      return;
    }
    // A new password equal to the old one marks the new-password field as wrong with a warning
    // icon, the error background and the visible error label.
    if (this.oldPwd.equals(this.newPwd))
    {
      showToast("新密码不能和旧密码相同");
      DeviceUtil.setDrawable(R.mipmap.icon_warning, this.newPwdInput, 0);
      this.newPwdInput.setBackgroundResource(R.drawable.edit_error_bg);
      this.newPwdError.setVisibility(View.VISIBLE);
      return;
    }
    // A mismatch marks only the confirmation field, styled the same way as the new-password error
    // above.
    if (!this.confirmPwd.equals(this.newPwd))
    {
      showToast("请保持两次密码输入一致");
      DeviceUtil.setDrawable(R.mipmap.icon_warning, this.confirmPwdInput, 0);
      this.confirmPwdInput.setBackgroundResource(R.drawable.edit_error_bg);
      this.confirmPwdError.setVisibility(View.VISIBLE);
      return;
    }
    // Disabled before sending, so repeated taps cannot start a second request; nothing in this
    // method enables it again.
    this.submitButton.setEnabled(false);
    Map localMap = new HashMap();
    localMap.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
    localMap.put("pwdOld", this.oldPwd);
    // confirmPwd equals newPwd at this point because the mismatch check passed.
    localMap.put("pwd", this.confirmPwd);
    new ChangePasswordRequest(this, Request.Method.POST, ApiEndpoints.CHANGE_PASSWORD, "", localMap).execute();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_secret);
    this.oldPwdInput = ((EditText)findViewById(R.id.old_pwd_input));
    this.newPwdInput = ((EditText)findViewById(R.id.new_pwd_input));
    this.confirmPwdInput = ((EditText)findViewById(R.id.confirm_pwd_input));
    this.submitButton = findViewById(R.id.submit_btn);
    this.newPwdError = ((TextView)findViewById(R.id.new_pwd_error));
    this.confirmPwdError = ((TextView)findViewById(R.id.confirm_pwd_error));
    setTitleMiddleText("修改密码");
    setTitleLeftIcon(R.drawable.ic_back);
    setDividerHeight(R.id.divider);
    this.oldPwdInput.addTextChangedListener(new ChangeSecretOldPwdWatcher(this));
    this.confirmPwdInput.addTextChangedListener(new ChangeSecretConfirmPwdWatcher(this));
    this.newPwdInput.addTextChangedListener(new ChangeSecretNewPwdWatcher(this));
    this.submitButton.setOnClickListener(new ChangeSecretSubmitClickListener(this));
  }
}
