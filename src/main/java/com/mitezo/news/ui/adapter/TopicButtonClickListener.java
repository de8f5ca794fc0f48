package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mitezo.news.ui.CityTopicListActivity;

/**
 * Opens the city topic list for the adapter's current plate; the plate is read at click time, not
 * when the listener is made.
 */
class TopicButtonClickListener implements View.OnClickListener {
    final PlatePostListAdapter adapter;

    TopicButtonClickListener(PlatePostListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CityTopicListActivity.class);
        intent.putExtra("plateId", adapter.plate.getId());
        adapter.context.startActivity(intent);
    }
}
