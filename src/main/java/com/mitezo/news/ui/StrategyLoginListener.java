/*
 * Login callback for the strategy page's web client. On success it creates the award dialog once,
 * fills it from the activity's current news detail and shows it. A failed login does nothing.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.LoginDialog;

class StrategyLoginListener
    implements LoginDialog.LoginStatusListener
{
    final StrategyPageActivity.PageWebViewClient host;

    StrategyLoginListener(StrategyPageActivity.PageWebViewClient wclient)
    {
        super();
        host = wclient;
    }

    @Override
    public void onLoginFailed()
    {
    }

    @Override
    public void onLoginSuccess(Context context)
    {
        if (host.activity.awardDialog == null)
        {
            host.activity.awardDialog = AwardDialog.create(host.activity);
        }
        // The news id is cast to int, and the author id is parsed from its string, so a
        // non-numeric id throws NumberFormatException. The final argument is the fixed value 8.
        host.activity.awardDialog.setup((int)host.activity.newsDetail.id, Integer.parseInt(host.activity.newsDetail.user.id), host.activity.newsDetail.user.nickname, host.activity.newsDetail.user.image, 8);
        host.activity.awardDialog.show();
    }
}
