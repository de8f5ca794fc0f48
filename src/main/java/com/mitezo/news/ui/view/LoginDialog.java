/*
 * Runs third-party sign-in through QQ, WeChat or Weibo handlers, then trades the platform's auth
 * result for an app session on the server. Each login method builds a handler and gives it a
 * LoginCallback, which posts every status report to the UI thread. Status 3 with an AuthResult in
 * onLoginFinish leads to requestLogin, and its LoginRequest reports back through onSuccess or
 * onFailed. QQ and Weibo results come back through the activity's onActivityResult via a lifecycle
 * listener, and WeChat's comes as an event-bus SendAuth.Resp. A static instance lets
 * launchWithoutShow start a login with no visible dialog, and release dismisses and clears it.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import cn.markmjw.platform.login.AuthResult;
import cn.markmjw.platform.login.ILoginListener;
import cn.markmjw.platform.login.qq.QQLoginHandler;
import cn.markmjw.platform.login.wechat.WechatLoginHandler;
import cn.markmjw.platform.login.weibo.WeiboLoginHandler;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;
import com.mitezo.news.util.DeviceUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

public class LoginDialog extends CommonDialog implements DialogInterface.OnDismissListener {

    OnPlatformClickListener mListener;
    private LoginStatusListener mLoginListener;

    BaseActivity mActivity;
    private WechatLoginHandler mWechatHandler;

    /**
     * Static state shared by launchWithoutShow and release, so at most one dialog started that way
     * is held at any time.
     */
    private static LoginManager sManager;
    private static LoginDialog sLoginDialog;

    private LoginDialog(BaseActivity activity, boolean cancelable, OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
    }

    private LoginDialog(BaseActivity activity, int theme) {
        super(activity, theme);

        mActivity = activity;

        View content = getLayoutInflater().inflate(R.layout.vw_login_dialog, null);

        content.findViewById(R.id.dialog_login_action_item_icon_weibo).setOnClickListener(new LoginWeiboClickListener(this));
        content.findViewById(R.id.dialog_login_action_item_icon_wechat).setOnClickListener(new LoginWechatClickListener(this));
        content.findViewById(R.id.dialog_login_action_item_icon_qq).setOnClickListener(new LoginQqClickListener(this));

        setContent(content, 0);
    }

    public static LoginDialog create(BaseActivity activity) {
        return new LoginDialog(activity, R.style.LoginDialogTheme);
    }

    public static void launchWithoutShow(BaseActivity activity, ShareChannel channel, LoginStatusListener listener) {
        sManager = LoginManager.getInstance(activity);
        // An existing session with a listener short-circuits: success is reported at once and no
        // dialog is built. An existing session with a null listener falls through and starts a
        // fresh login.
        if (sManager.isLoggedIn() && listener != null) {
            listener.onLoginSuccess(activity);
            return;
        }

        // Any dialog from an earlier launch is dismissed first, so its handler and listener do not
        // outlive the new one.
        release();
        if (channel == null) {
            return;
        }

        sLoginDialog = LoginDialog.create(activity);
        sLoginDialog.setLoginStatusListener(listener);

        switch (channel) {
            case QQ:
                sLoginDialog.loginQQ();
                break;

            case WECHAT:
                sLoginDialog.loginWechat();
                break;

            case WEIBO:
                sLoginDialog.loginWeibo();
                break;

            // Channels other than the three handled, such as WECHAT_TIMELINE, release the dialog
            // that was just created.
            default:
                release();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(false);
    }

    public void loginQQ() {
        QQLoginHandler handler = new QQLoginHandler(getContext());
        handler.setRequestUserInfo(false);

        // The listener is installed before login starts so the activity has somewhere to forward
        // the platform's result.
        mActivity.setLifecycleListener(new LoginQqResultListener(this, handler));
        handler.login(mActivity, new LoginCallback());
    }

    final void loginWeibo() {
        WeiboLoginHandler handler = new WeiboLoginHandler();
        handler.setRequestUserInfo(false);

        mActivity.setLifecycleListener(new LoginWeiboResultListener(this, handler));
        handler.login(mActivity, new LoginCallback());
    }

    final void loginWechat() {
        // Registration must come before login so the SendAuth.Resp event sent after the WeChat
        // flow reaches onEvent.
        EventBusHelper.register(this);

        mWechatHandler = new WechatLoginHandler(getContext());
        mWechatHandler.setRequestUserInfo(false);
        mWechatHandler.login(new LoginCallback());
    }

    final void onFailed() {
        if (mLoginListener != null) {
            mLoginListener.onLoginFailed();
        }
    }

    public static void release() {
        if (sLoginDialog != null) {
            sLoginDialog.dismiss();
            sLoginDialog = null;
        }
    }

    final void onSuccess() {
        if (mLoginListener != null) {
            mLoginListener.onLoginSuccess(mActivity);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering and dropping the handler here means a WeChat response that arrives after
        // dismissal is ignored.
        EventBusHelper.unregister(this);
        mWechatHandler = null;
    }

    public void onEvent(SendAuth.Resp resp) {
        // Unregisters on the first response, so each loginWechat call handles one SendAuth.Resp at
        // most.
        EventBusHelper.unregister(this);

        if (mWechatHandler != null) {
            mWechatHandler.handleResponse(resp);
        }
    }

    public void setLoginStatusListener(LoginStatusListener loginListener) {
        mLoginListener = loginListener;
    }

    public void setOnPlatformClickListener(OnPlatformClickListener onPlatformClickListener) {
        mListener = onPlatformClickListener;
    }

    public interface LoginStatusListener {
        void onLoginFailed();

        void onLoginSuccess(Context context);
    }

    /**
     * Status 0 and 2 only update the UI, and 1 shows a toast and fails. Status 3 moves on to the
     * server login when extra is an AuthResult and fails otherwise. Statuses 4 to 6 fail with no
     * toast, and any other value does nothing.
     */
    final void onLoginFinish(int status, Object extra) {
        switch (status) {
            case 0:
                mActivity.showToastRes(R.string.login_success);
                break;

            case 1:
                mActivity.showToastRes(R.string.login_failed);
                onFailed();
                break;

            case 2:
                mActivity.showLoadingRes(R.string.logging_in, true);
                break;

            case 3:
                if (!(extra instanceof AuthResult)) {
                    onFailed();
                    break;
                }

                requestLogin((AuthResult) extra);
                break;

            case 4:
            case 5:
            case 6:
                onFailed();
                break;
        }
    }

    private void requestLogin(AuthResult authResult) {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns the platform value into text, whatever type
        // from has.
        params.put("platform", "" + authResult.from);
        params.put("openid", authResult.id);
        params.put("access_token", authResult.accessToken);
        params.put("devID", DeviceUtil.getDeviceId());

        // The "data" node name is passed on to the Gson request for parsing its response.
        LoginRequest request = new LoginRequest(this, Request.Method.POST, ApiEndpoints.THIRD_PARTY_LOGIN, "data", params, authResult);
        request.execute();
    }

    class LoginCallback implements ILoginListener {
        final LoginDialog loginDialog = LoginDialog.this;

        private LoginCallback() {}

        @Override
        public void loginStatus(int status, Object extra) {
            // Posting through runOnUiThread lets the toasts and loading view respond on the UI
            // thread, whatever thread the handler reports from.
            mActivity.runOnUiThread(new LoginFinishRunnable(this, status, extra));
        }
    }

}
