/*
 * Opens BigImageViewActivity for a PoliticsReply's imgs when a LinearLayoutGridView cell is
 * tapped, starting at the tapped position; the cast needs imgs to be an ArrayList at runtime, or
 * the tap throws ClassCastException.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.politics.PoliticsReply;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class PoliticsReplyGridListener implements LinearLayoutGridView.OnGridItemClickListener {
    final PoliticsDetailAdapter adapter;
    final PoliticsReply reply;

    PoliticsReplyGridListener(PoliticsDetailAdapter adapter, PoliticsReply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onGridItemClick(LinearLayout viewGroup, View view, int position) {
        // The grid position is used as the image index, so cells must follow the order of imgs.
        BigImageViewActivity.launch(adapter.context, (ArrayList<String>) reply.imgs, position);
    }
}
