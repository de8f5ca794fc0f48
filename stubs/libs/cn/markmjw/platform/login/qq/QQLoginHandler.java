/*
 * Stand-in for QQLoginHandler of the markmjw platform library (social login), which no registry
 * here serves. The QQ client is not reached from here, so a login reports through the listener
 * that the app is not installed (status 4), and no activity result ever belongs to it.
 */
package cn.markmjw.platform.login.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.markmjw.platform.login.ILoginListener;

public class QQLoginHandler {
    /** Status of ILoginListener: the platform's app is not installed. */
    private static final int STATUS_NO_APP = 4;

    private boolean requestUserInfo = true;

    public QQLoginHandler(Context context) {
    }

    public void setRequestUserInfo(boolean requestUserInfo) {
        this.requestUserInfo = requestUserInfo;
    }

    public void login(Activity activity, ILoginListener listener) {
        if (listener != null) {
            listener.loginStatus(STATUS_NO_APP, null);
        }
    }

    /**
     * No QQ sign-in was started, so there is no result to take.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
