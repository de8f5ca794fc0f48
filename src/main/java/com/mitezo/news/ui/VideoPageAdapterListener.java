/*
 * Handles actions from VideosAdapter in VideoPageActivity. A row tap switches playback to that
 * video, and a follow request goes to SocialManager.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.detail.VideosDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.adapter.VideosAdapter;

import java.util.List;

class VideoPageAdapterListener implements VideosAdapter.VideosActionListener {
    final VideoPageActivity activity;

    VideoPageAdapterListener(VideoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes the adapter's video list. The cover is shown and videoId is set before
        // loadData runs.
        List<VideosDetail.Video> videos = activity.adapter.getVideos();
        activity.coverView.setVisibility(View.VISIBLE);
        activity.videoId = videos.get(position).id;
        activity.loadData();
    }

    @Override
    public void onFollow(String userId) {
        SocialManager.getInstance().follow(userId);
    }
}
