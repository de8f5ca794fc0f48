package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.ui.PraiseListActivity;

class PraiseAvatarClickListener implements View.OnClickListener {
    final PostListAdapter2.PraiseAdapter.PraiseViewHolder holder;
    final PostListAdapter2.PraiseAdapter adapter;

    PraiseAvatarClickListener(PostListAdapter2.PraiseAdapter.PraiseViewHolder praiseViewHolder,
                         PostListAdapter2.PraiseAdapter praiseAdapter) {
        this.holder = praiseViewHolder;
        this.adapter = praiseAdapter;
    }

    @Override
    public void onClick(View view) {
        // Opens the praise list for the detail id, passed as a string.
        PraiseListActivity.start(this.adapter.owner.context, "" + this.adapter.detail.id);
        int adapterPosition = this.holder.getAdapterPosition();
    }
}
