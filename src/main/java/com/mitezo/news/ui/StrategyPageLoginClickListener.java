/*
 * Login button for StrategyPageActivity: it loads the page detail when a user is logged in, and
 * opens LoginActivity otherwise.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.manager.LoginManager;

class StrategyPageLoginClickListener implements View.OnClickListener {

    final StrategyPageActivity activity;

    StrategyPageLoginClickListener( StrategyPageActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        // The LoginManager is fetched on first use and cached on the activity for later taps.
        if ( activity.userManager == null ) {
            activity.userManager = LoginManager.getInstance( activity );
        }
        if ( activity.userManager.isLoggedIn() ) {
            activity.loadDetail();
        } else {
            LoginActivity.start( activity );
        }
    }
}
