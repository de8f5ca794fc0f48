package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.util.DeviceUtil;

/**
 * Click handler that passes the card's android field to DeviceUtil.openApp.
 */
class CardButtonClickListener implements View.OnClickListener {
        final NewsContentAdapter adapter;
        final BaseCard card;
        CardButtonClickListener(NewsContentAdapter adapter, BaseCard card){
            this.adapter = adapter;
            this.card = card;
        }

        @Override
        public void onClick(View v) {
            DeviceUtil.openApp(adapter.context, card.android);
        }
    }
