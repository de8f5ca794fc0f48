/*
 * Login status listener whose success and failure callbacks do nothing; the fragment passed to the
 * constructor is not kept.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

 class NoOpLoginDialogListener implements LoginDialog.LoginStatusListener {
    NoOpLoginDialogListener(HomeFeedFragment paramHomeFeedFragment) {
    }

    @Override
    public void onLoginSuccess(Context paramContext) {
    }

    @Override
    public void onLoginFailed() {
    }
  }
