/*
 * Tap handler for a praise avatar row. It opens PraiseListActivity for the praise adapter's
 * detail, passing detail.id as a string and using the context of the praise adapter's owner.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.PraiseListActivity;

class PraiseAvatarClickListener implements View.OnClickListener {
    final PlatePostListAdapter.PraiseAdapter.PraiseViewHolder holder;
    final PlatePostListAdapter.PraiseAdapter adapter;

    PraiseAvatarClickListener(PlatePostListAdapter.PraiseAdapter.PraiseViewHolder praiseViewHolder,
                         PlatePostListAdapter.PraiseAdapter praiseAdapter) {
        this.holder = praiseViewHolder;
        this.adapter = praiseAdapter;
    }

    @Override
    public void onClick(View view) {
        PraiseListActivity.start(this.adapter.owner.context, "" + this.adapter.detail.id);
        int adapterPosition = this.holder.getAdapterPosition();
    }
}
