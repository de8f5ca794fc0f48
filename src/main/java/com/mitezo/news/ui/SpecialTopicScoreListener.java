package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

/**
 * Shows the reward dialog when a special topic's score is collected, and a toast on failure.
 */
class SpecialTopicScoreListener implements ClaimManager.CollectCallback {
    final SpecialActivity_new activity;

    SpecialTopicScoreListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        // The dialog is created once and reused on later successes.
        if (activity.successDialog == null) {
            activity.successDialog = GetSuccessDialog.create(activity);
        }
        activity.successDialog.setData(activity.detail.score.img, msg, activity.detail.score.url);
        activity.successDialog.show();
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}
