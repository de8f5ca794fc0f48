/*
 * Opens an expert's personal home page when the user is logged in, passing the expert id as a
 * string; otherwise it opens the login screen with no callback.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class ExpertHomeClickListener implements View.OnClickListener {
    final ExpertUserAdapter outer;
    final ExpertUser expert;

    ExpertHomeClickListener(ExpertUserAdapter outer, ExpertUser expert) {
        this.outer = outer;
        this.expert = expert;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(outer.context).isLoggedIn()) {
            // Concatenating with an empty string turns the id into the String that start takes.
            PersonalHomePageActivity.start(outer.context,
                    2, ""+expert.id);
        } else {
            LoginActivity.start(outer.context);
        }
    }
}
