/*
 * Handles a tap on a city message row. It opens the city notice screen, marks the message read in
 * memory, redraws the list and reports the read through the adapter with category 1.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.message.CityMessage;
import com.mitezo.news.ui.NoticeCityHeadActivity;

class CityMessageClickListener implements View.OnClickListener{
    final MessageAdapter   adapter;
    final CityMessage message;

    CityMessageClickListener(MessageAdapter adapter, CityMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The read flag is passed before it is overwritten, so the screen receives the state the
        // message had at the moment of the tap.
        NoticeCityHeadActivity.start(adapter.context, message.is_read);
        message.is_read = 1;
        adapter.notifyDataSetChanged();
        adapter.markRead(1);
    }
}
