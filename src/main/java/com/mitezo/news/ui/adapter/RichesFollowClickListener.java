/*
 * Handles a tap on a user's follow button. The button is disabled first so repeat taps are
 * ignored; a logged-in user goes straight to the adapter's onFollowClick, otherwise login opens
 * with LoginFinishListener, which re-enables the button.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.RichesUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class RichesFollowClickListener implements View.OnClickListener {
        final RichesUserAdapter owner;
        final RichesUser user;

        RichesFollowClickListener(RichesUserAdapter owner, RichesUser user) {
            this.owner = owner;
            this.user = user;
        }

        @Override
        public void onClick(View view) {
            view.setClickable(false);
            // With no listener set, the button stays disabled until the row is bound again.
            if (owner.listener != null) {
                if (LoginManager.getInstance(owner.context).isLoggedIn()) {
                    owner.listener.onFollowClick(user);
                } else {
                    LoginActivity.startWithCallback(owner.context, new LoginFinishListener(this, view));
                }
            }
        }
    }
