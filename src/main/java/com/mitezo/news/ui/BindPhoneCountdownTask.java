/*
 * Self-rescheduling one-second countdown on the send-code button of BindPhoneActivity; it shares
 * the activity's countdown field and handler.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class BindPhoneCountdownTask implements Runnable {
    final BindPhoneActivity activity;

    BindPhoneCountdownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs from the current value down to 0 inclusive, so a start of 60 shows 61 ticks; the
        // counter is then reset to 60 for the next send.
        if (activity.countdown >= 0) {
            activity.mSendNumber.setText(activity.countdown + "s");
            activity.mSendNumber.setEnabled(false);
            activity.handler.postDelayed(activity.countdownTask, 1000);
            activity.countdown--;
        } else {
            activity.mSendNumber.setEnabled(true);
            activity.mSendNumber.setText(R.string.get_valid_code);
            activity.countdown = 60;
        }
    }
}
