/*
 * Click handler for one user row in FilterListActivity's block list: level.filter is read at click
 * time, and true calls unblockUser with the level's id while false calls blockUser.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.group.UserLevel;

class BlockToggleClickListener implements View.OnClickListener {

    final FilterListActivity.BlockListAdapter adapter;
    final UserLevel level;

    BlockToggleClickListener(FilterListActivity.BlockListAdapter adapter, UserLevel level) {
        this.adapter = adapter;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        // status update
        if (level.filter) {
            // unblock
            adapter.activity.unblockUser(level.id);
        } else {
            // block
            adapter.activity.blockUser(level.id);
        }
    }

}
