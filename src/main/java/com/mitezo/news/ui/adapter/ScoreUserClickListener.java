/*
 * Handles a tap on a user's avatar. A logged-in viewer goes to that user's personal home page,
 * started with the fixed value 2 and the user id as a string, while anyone else is sent to the
 * login screen.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.ScoreUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class ScoreUserClickListener implements View.OnClickListener {
            final ScoreUserAdapter holder;
            final ScoreUser user;
    
            ScoreUserClickListener(ScoreUserAdapter holder, ScoreUser user) {
                this.holder = holder;
                this.user = user;
            }
    
            @Override
            public void onClick(View v) {
                if (LoginManager.getInstance(holder.context).isLoggedIn()) {
                    PersonalHomePageActivity.start(holder.context,
                            2, user.id + "");
                } else {
                    LoginActivity.start(holder.context);
                }
            }
        }
