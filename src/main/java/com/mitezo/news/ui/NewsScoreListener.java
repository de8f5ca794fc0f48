/*
 * Callback for claiming a news page's score. On success it fills and shows a reward dialog and
 * marks the news as scored; on failure it shows the message as a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

class NewsScoreListener implements ClaimManager.CollectCallback {
    final NewsPageActivity activity;

    NewsScoreListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        // The dialog is created on the first success only and is reused afterwards.
        if (activity.getSuccessDialog == null) {
            activity.getSuccessDialog = GetSuccessDialog.create(activity);
        }
        activity.getSuccessDialog.setData(activity.newsDetail.score.img, msg, activity.newsDetail.score.url);
        // is_score is set to 1 in the local news detail, so the page records the claim without a
        // reload.
        activity.newsDetail.is_score = 1;
        activity.getSuccessDialog.show();
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}
