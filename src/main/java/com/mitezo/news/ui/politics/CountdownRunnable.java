package com.mitezo.news.ui.politics;

import com.mitezo.news.R;

/**
 * Performs one tick of the SMS-code resend countdown. Each run reposts itself one second later
 * through the activity's handler, until countdownSeconds falls below zero. It then restores both
 * buttons and resets the count to 60.
 */
class CountdownRunnable implements Runnable {
  final PoliticsSecondActivity activity;

  CountdownRunnable(PoliticsSecondActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Starting from 60, the label shows 60s down to 0s, which is 61 ticks, and then the reset
    // branch runs.
    if (activity.countdownSeconds >= 0) {
      activity.tvGetNum.setText(activity.countdownSeconds + "s");
      activity.tvGetNum.setEnabled(false);
      activity.handler.postDelayed(activity.countdownTask, 1000);
      activity.countdownSeconds--;
    } else {
      activity.tvGetNum.setEnabled(true);
      activity.ivCode.setEnabled(true);
      activity.tvGetNum.setText(R.string.get_num);
      activity.countdownSeconds = 60;
    }
  }
}
