/*
 * Back button for StrategyPageActivity's web view: it steps back through the web view's history,
 * and closes the activity only when no earlier page exists.
 */
package com.mitezo.news.ui;

import android.view.View;

class StrategyPageBackClickListener implements View.OnClickListener {

    final StrategyPageActivity activity;

    StrategyPageBackClickListener( StrategyPageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        if ( activity.webView.canGoBack() ) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
