/*
 * Stand-in for WechatLoginHandler of the markmjw platform library (social login), which no registry
 * here serves. The WeChat client is not reached from here, so a login reports through the listener
 * that the app is not installed (status 4). A SendAuth response handed in later is answered as
 * cancelled when the user cancelled, else as failed, since no WeChat service is reached here to
 * turn its code into a token.
 */
package cn.markmjw.platform.login.wechat;

import android.content.Context;

import cn.markmjw.platform.login.ILoginListener;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WechatLoginHandler {
    /** Statuses of ILoginListener. */
    private static final int STATUS_CANCELLED = 0;
    private static final int STATUS_FAILED = 1;
    private static final int STATUS_NO_APP = 4;

    private boolean requestUserInfo = true;
    private ILoginListener listener;

    public WechatLoginHandler(Context context) {
    }

    public void setRequestUserInfo(boolean requestUserInfo) {
        this.requestUserInfo = requestUserInfo;
    }

    public void login(ILoginListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.loginStatus(STATUS_NO_APP, null);
        }
    }

    public void handleResponse(SendAuth.Resp resp) {
        if (listener == null || resp == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.loginStatus(STATUS_CANCELLED, null);
        } else {
            listener.loginStatus(STATUS_FAILED, null);
        }
    }
}
