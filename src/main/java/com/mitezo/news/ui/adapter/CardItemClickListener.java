package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.ui.CusWebViewActivity;

/**
 * Opens the card's URL in the in-app web page; unlike CardClickListener, it does not report
 * a read.
 */
class CardItemClickListener implements View.OnClickListener {
        final NewsContentAdapter adapter;
        final BaseCard card;

        CardItemClickListener(NewsContentAdapter adapter, BaseCard card) {
            this.adapter = adapter;
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            CusWebViewActivity.openPage(adapter.context, card.url, card.getTitle());
        }
    }
