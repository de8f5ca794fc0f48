/*
 * Click listener for one strategy row in the store detail. It opens StrategyPageActivity for that
 * strategy.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.detail.StoreDetail;

class StoreStrategyClickListener implements View.OnClickListener {
    final StoreDetailActivity.StrategyAdapter holder;
    final StoreDetail.StoreStrage strategy;

    StoreStrategyClickListener(StoreDetailActivity.StrategyAdapter holder, StoreDetail.StoreStrage strategy) {
        this.holder = holder;
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        // Passes the strategy's cid and share_url, together with a fixed title literal, using the
        // adapter's context.
        StrategyPageActivity.start(holder.context, strategy.cid, strategy.share_url, "\u653b\u7565\u8be6\u60c5");
    }
}
