package com.mitezo.news.ui;

import com.mitezo.news.R;

/**
 * Resend countdown of the reset-password screen: one tick a second from 60 down to 0, then the
 * send button is enabled again and the counter reset for the next send.
 */
class CountdownRunnable implements Runnable {
    final ResetPasswordActivity activity;

    CountdownRunnable(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds >= 0) {
            activity.mSendConfirmTxt.setText(activity.countdownSeconds + "s");
            activity.mSendConfirmTxt.setEnabled(false);
            activity.timer.postDelayed(activity.countdownRunnable, 1000);
            activity.countdownSeconds--;
        } else {
            activity.mSendConfirmTxt.setEnabled(true);
            activity.mSendConfirmTxt.setText(R.string.get_confirm_code);
            activity.countdownSeconds = 60;
        }
    }
}
