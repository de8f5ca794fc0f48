/*
 * Click listener tied to one reward-score row holder and its adapter; its onClick is empty, so
 * clicks on the view it is set on have no effect.
 */
package com.mitezo.news.ui;

import android.view.View;

class ImagePageClickListener implements View.OnClickListener {
    final ImagePageActivity.RewardScoreAdapter adapter;
    final ImagePageActivity.RewardScoreAdapter.RewardScoreHolder holder;

    ImagePageClickListener(ImagePageActivity.RewardScoreAdapter.RewardScoreHolder rewardScoreHolder, ImagePageActivity.RewardScoreAdapter rewardScoreAdapter) {
        this.holder = rewardScoreHolder;
        this.adapter = rewardScoreAdapter;
    }

    @Override
    public void onClick(View view) {
    }
}
