/*
 * Callback for a ClaimManager collect request that shows the activity's success dialog with the
 * score image, message and link on success, or toasts the message on failure.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

class StrategyScoreCallback implements ClaimManager.CollectCallback {
    final StrategyPageActivity activity;

    StrategyScoreCallback(StrategyPageActivity strategyPageActivity) {
        this.activity = strategyPageActivity;
    }

    @Override
    public void onSuccess(String message) {
        // Created once and kept on the activity, so later successes reuse the same dialog with
        // fresh data.
        if (this.activity.successDialog == null) {
            this.activity.successDialog = GetSuccessDialog.create(this.activity);
        }
        this.activity.successDialog.setData(this.activity.newsDetail.score.img, message, this.activity.newsDetail.score.url);
        this.activity.successDialog.show();
    }

    @Override
    public void onFailure(String message) {
        this.activity.showToast(message);
    }
}
