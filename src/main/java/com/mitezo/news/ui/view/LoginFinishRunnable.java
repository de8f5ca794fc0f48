/*
 * Holds a result code and data so that LoginDialog's onLoginFinish, reached through the callback's
 * loginDialog field, can run later as a Runnable.
 */
package com.mitezo.news.ui.view;

class LoginFinishRunnable implements Runnable {
    final LoginDialog.LoginCallback listener;
    final int what;
    final Object data;

    LoginFinishRunnable(LoginDialog.LoginCallback listener, int what, Object data) {
        this.listener = listener;
        this.what = what;
        this.data = data;
    }

    @Override
    public void run() {
        listener.loginDialog.onLoginFinish(what, data);
    }
}
