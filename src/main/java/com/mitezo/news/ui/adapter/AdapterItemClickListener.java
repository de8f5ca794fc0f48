/*
 * Forwards a click on a post row of PlatePostListAdapter to the adapter's item listener, using the
 * holder's adapter position minus one, and ignores the click when no listener is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

/**
 * 点击事件监听
 */
class AdapterItemClickListener implements View.OnClickListener {
    final  PlatePostListAdapter.PostViewHolder holder;
    final   PlatePostListAdapter owner;

    AdapterItemClickListener(PlatePostListAdapter.PostViewHolder postViewHolder,
                             PlatePostListAdapter platePostListAdapter) {
        this.holder = postViewHolder;
        this.owner = platePostListAdapter;
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, so the position reflects rows inserted or
        // removed since binding.
        int adapterPosition = this.holder.getAdapterPosition() ;
        if (this.owner.listener != null) {
            // the reported position is one less than the adapter position
            this.owner.listener.onItemClick(v, adapterPosition - 1);
        }
    }
}
