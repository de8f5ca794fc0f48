/*
 * Reacts to the follow button on an expert row. If the user is logged in, it hands the expert to
 * the adapter's listener; otherwise it starts login with a callback. Nothing is dispatched while
 * the adapter has no listener.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;

class ExpertFollowClickListener implements View.OnClickListener {
    final ExpertUserAdapter outer;
    final ExpertUser expert;

    ExpertFollowClickListener(ExpertUserAdapter outer, ExpertUser expert) {
        this.outer = outer;
        this.expert = expert;
    }

    @Override
    public void onClick(final View view) {
        // Made unclickable before any check, so the view ignores further taps until something
        // makes it clickable again. The same view is passed to LoginDialogListener on the
        // logged-out path.
        view.setClickable(false);
        if(outer.listener != null){
            if (LoginManager.getInstance(outer.context).isLoggedIn()) {
                outer.listener.onUserClick(expert);
            }else{
                LoginActivity.startWithCallback(outer.context, new LoginDialogListener(this,view));
            }
        }
    }
}
