/*
 * Base for search card holders: keeps the owning adapter and the card view, and resetLayout
 * returns a reused card to its default look.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.mitezo.news.R;

import butterknife.Bind;

abstract class NewsSearchAdapter$CardBaseHolder {
    @Bind(R.id.deleteImageView)
    View deleteImageView;
    final NewsSearchAdapter adapter;
    /**
     * Not set here; a subclass must assign it before resetLayout is called.
     */
    View itemView;

    NewsSearchAdapter$CardBaseHolder(NewsSearchAdapter adapter) {
        this.adapter = adapter;
    }

    public void resetLayout() {
        itemView.setBackgroundDrawable(adapter.context.getResources().getDrawable(2131427527));
        // The cast holds because the card view is inflated with a RelativeLayout parent, which
        // gives it RelativeLayout params; the margins are then changed in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        deleteImageView.setVisibility(View.GONE);
        params.setMargins(0, 0, 0, 0);
    }

}
