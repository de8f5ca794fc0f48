/*
 * Handles the result of a claim request on the image page: success shows a dialog with the earned
 * score, and failure shows the message as a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

class ImagePageScoreCallback implements ClaimManager.CollectCallback {
    final ImagePageActivity activity;
    ImagePageScoreCallback(ImagePageActivity activity){
        this.activity=activity;
    }

    @Override
    public void onSuccess(String score) {
        // The dialog is created on the first success and reused for later ones.
        if (activity.getSuccessDialog == null) {
            activity.getSuccessDialog = GetSuccessDialog.create(activity);
        }
        activity.getSuccessDialog.setData(activity.detail.score.img, score, activity.detail.score.url);
        activity.getSuccessDialog.show();
        // The flag is set on the activity's detail object only after the dialog has been shown.
        activity.detail.is_score = 1;
    }

    @Override
    public void onFailure(String msg) {
        activity.showToast(msg);
    }
}
