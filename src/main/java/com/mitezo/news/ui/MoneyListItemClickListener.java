package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class MoneyListItemClickListener implements AdapterView.OnItemClickListener {

    final NoticeMoneyActivity activity;

    MoneyListItemClickListener(NoticeMoneyActivity context) {
        this.activity = context;
    }

    /**
     * Item clicks are received and ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
