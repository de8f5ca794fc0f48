package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.manager.ArticleReadReporter;
import com.mitezo.news.ui.CusWebViewActivity;

/**
 * Click handler that opens the card's URL in the in-app web page and also reports the card as
 * read.
 */
class CardClickListener implements View.OnClickListener {
        final NewsContentAdapter adapter;
        final BaseCard card;

        CardClickListener(NewsContentAdapter adapter, BaseCard card) {
            this.adapter = adapter;
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            CusWebViewActivity.openPage(adapter.context, card.url, card.getTitle());
            ArticleReadReporter.reportRead(card.getId());
        }
    }
