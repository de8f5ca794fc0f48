/*
 * Forwards a click on an image-article row to the adapter's OnItemClickListener, if one is set,
 * with the row's position.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class ImageArticleClickListener implements View.OnClickListener{
    final UserArticleFragment.ArticleAdapter.ImageArticleViewHolder holder;
    final UserArticleFragment.ArticleAdapter adapter;
    ImageArticleClickListener(UserArticleFragment.ArticleAdapter.ImageArticleViewHolder holder,
                              UserArticleFragment.ArticleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // Read at click time, not at bind time, so the position reflects any moves since the row
        // was bound.
        int position = holder.getAdapterPosition();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
