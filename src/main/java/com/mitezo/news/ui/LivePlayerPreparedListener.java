/*
 * Once the live stream is prepared, hides the cover and back button and sets the controller title
 * and online count.
 */
package com.mitezo.news.ui;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LivePlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    final ZhiboActivity activity;

    LivePlayerPreparedListener(ZhiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        activity.coverLayer.setVisibility(View.GONE);
        activity.backButton.setVisibility(View.GONE);
        activity.liveMediaController.setTitle("正在直播");
        // zhiboDetail may not have arrived yet when the stream is ready; the online count is then
        // left unset.
        if (activity.zhiboDetail != null) {
            activity.liveMediaController.setLiveNum(activity.zhiboDetail.partner_num + "人在线");
        }
    }
}
