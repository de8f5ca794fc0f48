/*
 * Handles a tap on a news entry inside a special item's nested list. It looks up the tapped News
 * and passes it to the outer adapter's news listener when that listener is set.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.detail.SpecialDetail;

class SpecialItemClickListener implements AdapterView.OnItemClickListener {
    final SpecialDetailAdapter adapter;
    final SpecialDetailAdapter.SpecialViewHolder holder;

    SpecialItemClickListener(SpecialDetailAdapter specialDetailAdapter, SpecialDetailAdapter.SpecialViewHolder holder) {
        this.adapter = specialDetailAdapter;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the holder's own nested adapter at the tapped position, not from the
        // outer adapter.
        SpecialDetail.News news = holder.adapter.getItem(position);
        // A null entry ends the click with no callback.
        if (news == null) {
            return;
        }
        if (adapter.listener != null) {
            adapter.listener.onNewsClick(news);
        }
    }
}
