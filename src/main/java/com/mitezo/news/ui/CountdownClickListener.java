/*
 * Disables the confirm button before asking the activity to send the code, so further taps do
 * nothing while the button stays disabled.
 */
package com.mitezo.news.ui;

import android.view.View;

class CountdownClickListener implements View.OnClickListener {
    final SecondCancleActivity activity;

    CountdownClickListener(SecondCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmButton.setEnabled(false);
        this.activity.sendCode();
    }
}
