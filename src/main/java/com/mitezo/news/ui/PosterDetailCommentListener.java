/*
 * Handles a reply action on a poster comment: a logged-in user gets owner controls set and the
 * reply opened at once, otherwise login starts with a PosterCommentLoginCallback that repeats the
 * same steps afterwards.
 */
package com.mitezo.news.ui;

import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.PosterContentAdapter;

class PosterDetailCommentListener implements PosterContentAdapter.OnCommentActionListener {
    final PosterDetailActivity activity;
    PosterDetailCommentListener(PosterDetailActivity posterDetailActivity) {
        this.activity=posterDetailActivity;
    }

    @Override
    public void onCommentAction(Comment comment,PosterContent content) {
        // A null comment means there is nothing to reply to, so the action is dropped.
        if (comment == null) {
            return;
        }
        if (this.activity.accountManager.isLoggedIn()) {
            if(this.activity.currentUser==null){
                // currentUser is cached on the activity and fetched from LoginManager only the
                // first time.
                this.activity.currentUser= LoginManager.getInstance(this.activity).getUser();
            }
            if (this.activity.currentUser.id.equals(String.valueOf(this.activity.adapter.getContent().user.id))) {
                this.activity.setOwnerControls(true);
            } else {
                this.activity.setOwnerControls(false);
            }
            this.activity.showReplyToComment(comment, content);
            return;
        }
        LoginActivity.startWithCallback(this.activity, new PosterCommentLoginCallback(this,comment,content));
    }
}
