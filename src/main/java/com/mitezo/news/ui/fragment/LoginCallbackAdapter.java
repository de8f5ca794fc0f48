/*
 * Login dialog listener whose success and failure callbacks are both empty, so neither outcome
 * changes anything in the home feed fragment.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;

import com.mitezo.news.ui.view.LoginDialog;

class LoginCallbackAdapter implements LoginDialog.LoginStatusListener {
  final HomeFeedFragment owner;

  LoginCallbackAdapter(HomeFeedFragment self) {
    this.owner = self;
  }

  @Override
  public void onLoginSuccess(Context context) {
  }

  @Override
  public void onLoginFailed() {

  }
}
