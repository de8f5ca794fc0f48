package com.mitezo.news.ui;

import android.view.View;

/**
 * Submits the password change when the button is tapped.
 */
class ChangeSecretSubmitClickListener implements View.OnClickListener {
    final ChangeSecretActivity activity;

    ChangeSecretSubmitClickListener(ChangeSecretActivity changeSecretActivity) {
        activity = changeSecretActivity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();

    }
}
