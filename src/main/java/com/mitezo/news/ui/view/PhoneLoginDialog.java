/*
 * Runs a two-step phone login in a dialog: the user enters a number and asks for a code, then
 * types the code and submits it. The constructor inflates view_phone_login, binds its views and
 * wires send, cancel and OK to onSendClick, onCancelClick and onOkClick. Send calls sendCode,
 * which posts the phone and device id to SEND_CODE_URL. OK calls submitLogin, which posts phone,
 * session id, code and device id to LOGIN_URL. finishLogin and notifyDialogClosed pass the outcome
 * to the two optional listeners.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.markmjw.platform.login.c;

import com.common.os.handler.CountdownTimer;
import com.mitezo.news.R;
import com.mitezo.news.data.api.ApiUrls;
import com.mitezo.news.data.model.SessionId;
import com.mitezo.news.theme.Theme;
import com.mitezo.news.theme.ThemeManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.DeepLinkHelper;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginDialog extends BaseDialog {
    @Bind(R.id.input_phone_number)
    EditText mInputPhoneNumExt;
    @Bind(R.id.input_validate_number)
    EditText mInputValidateNumExt;
    @Bind(R.id.send_txt)
    TextView mSendTxt;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.ok_btn)
    Button mOkBtn;

    private String mPhoneNumber;
    private String mValidateCode;

    Context context;

    private DialogListener dialogListener;

    private c platformListener;
    int countdownSeconds;
    /**
     * codeSent gates onOkClick, and submitLogin reads session.sessionid, so session has to be set
     * by the time codeSent becomes true.
     */
    boolean codeSent;
    SessionId session;
    /**
     * reset replaces timer and dismiss sets it to null, so after a dismiss, reset must run again
     * before startCountdown.
     */
    CountdownTimer timer = new CountdownTimer();
    Runnable countdownTask;

    /**
     * Instances come only from create. context must be a BaseActivity, because the click and
     * request paths cast it to show toasts and progress.
     */
    private PhoneLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.view_phone_login, null);
        ButterKnife.bind(this, view);
        setContentView(view, 0);

        mSendTxt.setOnClickListener(SendClickFactory.create(this));
        mCancelBtn.setOnClickListener(CancelClickFactory.create(this));
        mOkBtn.setOnClickListener(OkClickFactory.create(this));
    }

    public static PhoneLoginDialog create(Context context) {
        if (ThemeManager.getInstance().getTheme() == Theme.NIGHT) {
            return new PhoneLoginDialog(context, R.style.DialogStyleTransparent);
        }
        return new PhoneLoginDialog(context, R.style.DialogStyleTransparent);
    }

    final void onSendClick(View v) {
        // An empty or null number only shows a hint toast. Otherwise the send button is disabled
        // before the request goes out, so it cannot be tapped again while the request runs.
        Editable editable = mInputPhoneNumExt.getText();
        if (editable != null && !editable.toString().isEmpty()) {
            mSendTxt.setEnabled(false);
            mPhoneNumber = editable.toString();
            sendCode();
        } else {
            ((BaseActivity) context).showToast(R.string.phone_hint_msg);
        }
    }

    final void onCancelClick(View v) {
        this.dismiss();
    }

    private void onOkClick(View v) {
        // Without a sent code, the typed code is not read at all. With one, an empty code shows a
        // hint, and a non-empty code disables OK and submits.
        if (!codeSent) {
            ((BaseActivity) context).showToast(R.string.dialog_login_code_error);
        } else {
            Editable editable = mInputValidateNumExt.getText();
            if (editable != null && !editable.toString().isEmpty()) {
                mOkBtn.setEnabled(false);
                mValidateCode = editable.toString();
                submitLogin();
            } else {
                ((BaseActivity) context).showToast(R.string.phone_hint_code);
            }
        }
    }

    private void sendCode() {
        ((BaseActivity) context).showProgress(R.string.dialog_login_getting, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhoneNumber);
        params.put("devID", DeepLinkHelper.getDeviceId());
        LogUtil.log(params.toString());
        new SendCodeRequest(this, 1, ApiUrls.SEND_CODE_URL, "data", params).execute();
    }

    private void submitLogin() {
        ((BaseActivity) context).showProgress(R.string.dialog_login_logining, false);
        Map<String, String> params = new HashMap<>();
        params.put("phone", mPhoneNumber);
        params.put("sessionid", session.sessionid);
        params.put("code", mValidateCode);
        params.put("devID", DeepLinkHelper.getDeviceId());
        new SubmitLoginRequest(this, 1, ApiUrls.LOGIN_URL, "data", params).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog window spans the screen width minus DensityUtil.dp(20). This runs in
        // onCreate, after the constructor has set the content view.
        params.width = DeepLinkHelper.getScreenSize(getContext()).x - DensityUtil.dp(20.0F);
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Returns the dialog to its first state: countdown 600, no code sent, code field empty, both
     * buttons enabled and the send label restored. It also builds the fresh timer and
     * CountdownTask that startCountdown and dismiss rely on.
     */
    public void reset() {
        countdownSeconds = 600;
        codeSent = false;
        mInputValidateNumExt.setText("");
        mSendTxt.setText("");
        mSendTxt.setText(R.string.dialog_login_get_validate);
        mSendTxt.setEnabled(true);
        mOkBtn.setEnabled(true);
        mSendTxt.setBackgroundResource(R.drawable.shape_username_bg);
        timer = new CountdownTimer();
        countdownTask = new CountdownTask(this);
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setPlatformListener(c listener) {
        this.platformListener = listener;
    }

    @Override
    public void applyTheme() {
        if (ThemeManager.getInstance().getTheme() == Theme.DAY) {
            this.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.custom_dialog_bg));
        } else {
            this.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.color.colorTransparent_recommend));
        }
        super.applyTheme();
    }


    final void startCountdown() {
        // Schedules a single run of countdownTask 1000 ms later; nothing here repeats it.
        timer.postDelayed(countdownTask, 1000L);
    }

    /**
     * platformListener is notified first, then dialogListener; either one may be unset.
     */
    final void finishLogin() {
        if (platformListener != null) {
            platformListener.a(0, null);
        }
        if (dialogListener != null) {
            dialogListener.onLoginFinished();
        }
    }

    final void notifyDialogClosed() {
        if (dialogListener != null) {
            dialogListener.onDialogClosed();
        }
    }

    @Override
    public void dismiss() {
        // Removing countdownTask keeps a pending tick from running after the dialog closes.
        // Because timer is then null, a second dismiss skips this block.
        super.dismiss();
        if (timer != null) {
            timer.remove(countdownTask);
            timer = null;
        }
    }

    /**
     * Forwards to the private onOkClick so that other classes in the package can trigger it.
     */
    static void access$6300(PhoneLoginDialog dialog, View view) {
        dialog.onOkClick(view);
    }
}
