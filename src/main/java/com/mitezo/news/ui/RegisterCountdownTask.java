/*
 * One tick of the verification-code countdown. While the count is at or above 0, it shows the
 * count on the send button, keeps the button disabled, reposts the activity's countdown runnable
 * for one second later and decrements. Once the count drops below 0, it re-enables the button,
 * restores its label and resets the count to 60.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class RegisterCountdownTask implements Runnable{
    final RegisterActivity activity;
    RegisterCountdownTask(RegisterActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // Starting from 60, the button shows 60s down to 0s over 61 ticks. The next tick finds -1
        // and resets.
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
