/*
 * Poster click handler for the home feed: it takes the poster at the clicked position from
 * followAdapter and opens PosterDetailActivity with that poster's id as a string and true.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PosterRecommend;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PosterAdapter;

class PosterClickListener implements PosterAdapter.OnPosterClickListener {
    final HomeFeedFragment owner;

    PosterClickListener(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;
    }

    @Override
    public void onPosterClick(View view, int position) {
        PosterRecommend poster = owner.followAdapter.getPosters().get(position);
        PosterDetailActivity.start(owner.activity, poster.getId() + "", true);
    }
}
