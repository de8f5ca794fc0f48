package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * 点击事件监听
 */
class AdapterItemClickListener implements View.OnClickListener {
    final  PostListAdapter2.PostViewHolder holder;
    final   PostListAdapter2 owner;

    AdapterItemClickListener(PostListAdapter2.PostViewHolder postViewHolder,
                             PostListAdapter2 postListAdapter2) {
        this.holder = postViewHolder;
        this.owner = postListAdapter2;
    }

    @Override
    public void onClick(View v) {
        // Returns NO_POSITION (-1) while the holder is being removed or laid out.
        int adapterPosition = this.holder.getAdapterPosition() ;
        if (this.owner.listener != null) {
            // the reported position is one less than the adapter position
            this.owner.listener.onItemClick(v, adapterPosition - 1);
        }
    }
}
