/*
 * Runs one tick of the confirm button countdown. While the counter is zero or more, it shows the
 * seconds, keeps the button disabled and posts the activity's countdownTask again one second
 * later. Once the counter drops below zero, it restores the button.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;

class CountdownTickRunnable implements Runnable {
    final SecondCancleActivity activity;

    CountdownTickRunnable(SecondCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.countdown >= 0) {
            this.activity.confirmButton.setText(this.activity.countdown + "s");
            this.activity.confirmButton.setEnabled(false);
            this.activity.handler.postDelayed(this.activity.countdownTask, 1000L);
            // The decrement comes after the repost, so the label shown is the value before this
            // tick's decrement.
            this.activity.countdown--;
            return;
        }
        this.activity.confirmButton.setEnabled(true);
        this.activity.confirmButton.setText(R.string.tips_confirm_code);
        // Resetting to 60 means the next countdown shows 61 labels, from 60s down to 0s, before
        // the button is enabled again.
        this.activity.countdown = 60;
    }
}
