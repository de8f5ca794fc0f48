/*
 * Finishes a profile tap that needed a login: after a successful login it looks up the subscribed
 * item again at the stored position and opens that user's personal home page with mode 2; a failed
 * login does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.ui.PersonalHomePageActivity;
import com.mitezo.news.ui.view.LoginDialog;

class PersonalHomeLoginCallback implements LoginDialog.LoginStatusListener {
    final SubscribeItemClickListener owner;
    final private int position;

    PersonalHomeLoginCallback(SubscribeItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onLoginSuccess(Context context) {
        SubscribeItem item = owner.holder.getItem(position);
        PersonalHomePageActivity.start(owner.owner.context, 2, item.userid);
    }

    @Override
    public void onLoginFailed() {
    }
}
