/*
 * Login callback for the news page. On success it creates the activity's AwardDialog on first use,
 * fills it with the article id and the author's id, nickname and image, and shows it. A failed
 * login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.LoginDialog;

// 登陆成功后 打赏
class NewsPageAwardLoginAction implements LoginDialog.LoginStatusListener {
    final NewsPageActivity.PageWebViewClient outer;

    NewsPageAwardLoginAction(NewsPageActivity.PageWebViewClient client) {
        outer = client;
    }

    @Override
    public void onLoginSuccess(Context context) {

        // The dialog is kept on the activity, so later logins reuse the same instance and set it
        // up again.
        if (outer.activity.awardDialog == null) {
            outer.activity.awardDialog = AwardDialog.create(outer.activity);
        }

        // 1. 打赏框 参数
        outer.activity.awardDialog.setup(((int) outer.activity.newsDetail.id), Integer.parseInt(outer.activity.newsDetail.user.id), outer.activity.newsDetail.user.nickname, outer.activity.newsDetail.user.image, 8);

        // 2. 打赏
        outer.activity.awardDialog.show();
    }

    @Override
    public void onLoginFailed() {

    }
}
