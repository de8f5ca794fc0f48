/*
 * Callback for a score claim on ZhiboActivity. On success it fills and shows a reward dialog from
 * the detail's score image and URL, then marks the detail as scored. On failure it shows the
 * returned message as a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

class ZhiboScoreCallback implements ClaimManager.CollectCallback {

    final ZhiboActivity activity;

    ZhiboScoreCallback(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        // The dialog is created on the first success and reused after that.
        if (activity.successDialog == null) {
            activity.successDialog = GetSuccessDialog.create(activity);
        }
        activity.successDialog.setData(activity.zhiboDetail.score.img, data, activity.zhiboDetail.score.url);
        activity.successDialog.show();
        // is_score is set on the activity's detail after the dialog shows.
        activity.zhiboDetail.is_score = 1;
    }

    @Override
    public void onFailure(String data) {
        activity.showToast(data);
    }
}
