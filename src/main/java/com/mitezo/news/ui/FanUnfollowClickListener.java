/*
 * Handles the unfollow tap on a fan row. A logged-in user gets a confirm dialog whose callback
 * performs the unfollow, and anyone else is sent to login with a callback. Both paths carry the
 * tapped view so the callbacks can change whether it can be clicked.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.model.message.MyFans;
import com.mitezo.news.manager.LoginManager;

class FanUnfollowClickListener implements View.OnClickListener {

    final NoticeMyFansActivity.FansAdapter holder;
    /**
     * The fan whose id the dialog callback sends with the unfollow request.
     */
    final MyFans fans;

    FanUnfollowClickListener(NoticeMyFansActivity.FansAdapter adapter, MyFans fans) {
        this.holder = adapter;
        this.fans = fans;
    }

    @Override
    public void onClick(View view) {
        if (LoginManager.getInstance(holder.context).isLoggedIn()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(holder.context);
            builder.content("确定要取消关注吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.callback(new FanUnfollowDialogCallback(this, view));
            builder.show();
        } else {
            // This login callback only restores the view's clickability; no unfollow is sent from
            // this path.
            LoginActivity.startWithCallback(holder.context, new FanUnfollowLoginCallback(this, view));
        }
    }

}
