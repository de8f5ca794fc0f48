/*
 * Login callback that MySubscribeItemClickListener creates for a tap made while logged out. On
 * success it reads the item at the stored position from the parent's adapter again and opens that
 * user's personal home page, using the adapter's context rather than the callback argument. A
 * failed login does nothing.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;

import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.ui.PersonalHomePageActivity;
import com.mitezo.news.ui.view.LoginDialog;

class SubscribeLoginListener implements LoginDialog.LoginStatusListener {

    final MySubscribeItemClickListener parent;

    final int position;

    SubscribeLoginListener(MySubscribeItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onLoginSuccess(Context context) {
        SubscribeItem item = parent.adapter.getItem(position);
        PersonalHomePageActivity.start(parent.subscribeFragment.context, 2, item.userid);
    }

    @Override
    public void onLoginFailed() {

    }
}
