/*
 * Runs after the login dialog on a StrategyPageActivity web page: a failed login is ignored, and a
 * successful one opens a reply CommentDialog for the activity's newsCid, aimed at targetId and
 * showing the uri's username parameter.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.net.Uri;

import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.LoginDialog;

import java.net.URLDecoder;

class LoginCommentCallback implements LoginDialog.LoginStatusListener {
    final StrategyPageActivity.PageWebViewClient client;
    final String targetId;
    final Uri uri;
    LoginCommentCallback(StrategyPageActivity.PageWebViewClient client, String targetId, Uri uri) {
        this.client = client;
        this.targetId = targetId;
        this.uri = uri;
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onLoginSuccess(Context context) {
        CommentDialog dialog = CommentDialog.create(client.activity);
        // Both IDs go through Long.valueOf, so they must be numeric strings; a missing username is
        // appended as the text "null".
        dialog.setupReply(Long.valueOf(client.activity.newsCid).longValue(),
                Long.valueOf(targetId).longValue(),
                (new StringBuilder()).append(uri.getQueryParameter("username")).toString(),
                0);
        dialog.show();
    }
}
