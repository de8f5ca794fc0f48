/*
 * Forwards a click on a text-article row to the adapter's OnItemClickListener, if one is set, with
 * the row's position.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class TextArticleClickListener implements View.OnClickListener{
    final UserArticleFragment.ArticleAdapter.TextArticleViewHolder holder;
    final UserArticleFragment.ArticleAdapter adapter;
    TextArticleClickListener(UserArticleFragment.ArticleAdapter.TextArticleViewHolder holder,
                             UserArticleFragment.ArticleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        // Read when the click happens, so a holder rebound to another row reports its current
        // position.
        int position = holder.getAdapterPosition();
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, position);
        }
    }
}
