package com.mitezo.news.ui;

/**
 * Runnable that holds a login result code and its data and, when run, passes both to onLoginStatus
 * on the outer object of the given LoginStatusListener.
 */
class LoginResultTask implements Runnable {
    final LoginActivity.LoginStatusListener holder;
    final int resultCode;
    final Object data;

    LoginResultTask(LoginActivity.LoginStatusListener holder, int resultCode, Object data) {
        this.holder = holder;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        holder.outer.onLoginStatus(this.resultCode, this.data);
    }
}
