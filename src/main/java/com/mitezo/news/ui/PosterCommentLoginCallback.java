/*
 * Resumes a reply after login: once the user logs in it refreshes the cached current user, turns
 * owner controls on or off depending on whether that user wrote the poster, and opens the reply to
 * the saved comment.
 */
package com.mitezo.news.ui;

import android.content.Context;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.view.LoginDialog;

class PosterCommentLoginCallback implements LoginDialog.LoginStatusListener {
    final PosterDetailCommentListener owner;
    final Comment comment;
    final PosterContent content;
    PosterCommentLoginCallback(PosterDetailCommentListener posterDetailCommentListener,
        Comment comment, PosterContent content) {
        owner=posterDetailCommentListener;
        this.comment=comment;
        this.content=content;
    }

    @Override
    public void onLoginSuccess(Context context) {
        if(owner.activity.accountManager.isLoggedIn()){
            if(owner.activity.currentUser==null){
                owner.activity.currentUser=LoginManager.getInstance(owner.activity).getUser();
            }
            // Ids are compared as strings, with the poster author's id converted through
            // String.valueOf.
            if(owner.activity.currentUser.id.equals(String.valueOf(owner.activity.adapter.getContent().user.id))){
                owner.activity.setOwnerControls(true);
            }else{
                owner.activity.setOwnerControls(false);
            }
        }
        // This runs outside the isLoggedIn check, so the reply opens whenever this callback fires.
        owner.activity.showReplyToComment(this.comment, this.content);
    }

    @Override
    public void onLoginFailed() {
    }
}
