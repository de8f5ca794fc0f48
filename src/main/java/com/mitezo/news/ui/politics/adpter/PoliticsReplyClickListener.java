/*
 * Opens BigImageViewActivity at the first of a PoliticsReply's imgs when the bound view is
 * clicked; the cast needs imgs to be an ArrayList at runtime, or the click throws
 * ClassCastException.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

import com.mitezo.news.data.model.politics.PoliticsReply;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class PoliticsReplyClickListener implements View.OnClickListener {
    final PoliticsDetailAdapter adapter;
    final PoliticsReply reply;

    PoliticsReplyClickListener(PoliticsDetailAdapter adapter, PoliticsReply reply) {
        this.adapter = adapter;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        BigImageViewActivity.launch(adapter.context, (ArrayList<String>) reply.imgs, 0);
    }
}
