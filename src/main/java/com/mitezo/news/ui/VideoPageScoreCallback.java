/*
 * Handles the outcome of claiming a video's score reward. On success it shows the success dialog
 * with the score's image and URL and marks the video as scored. On failure it toasts the server
 * message.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.ui.view.GetSuccessDialog;

class VideoPageScoreCallback implements ClaimManager.CollectCallback {

    final VideoPageActivity activity;

    VideoPageScoreCallback( VideoPageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String message ) {
        // The dialog is created on first success and reused afterwards.
        if ( activity.successDialog == null ) {
            activity.successDialog = GetSuccessDialog.create( activity );
        }
        activity.successDialog.setData( activity.detail.score.img,
                message,
                activity.detail.score.url );
        activity.successDialog.show();
        // is_score is set to 1 on the local detail, so the screen treats the reward as claimed
        // without reloading.
        activity.detail.is_score = 1;
    }

    @Override
    public void onFailure( String message ) {
        activity.showToast( message );
    }
}
