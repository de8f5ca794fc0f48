/*
 * Forwards debounced clicks on a store detail view to the activity's onClick with the clicked
 * view.
 */
package com.mitezo.news.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreDetailViewClickListener extends DebouncingOnClickListener {
    final StoreDetailActivity_ViewBinding binding;
    final StoreDetailActivity activity;

    StoreDetailViewClickListener(StoreDetailActivity_ViewBinding storeDetailActivity_ViewBinding, StoreDetailActivity target) {
        this.binding=storeDetailActivity_ViewBinding;
        this.activity=target;
    }

    /**
     * This is reached only through DebouncingOnClickListener, which drops clicks arriving before
     * it re-enables.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
