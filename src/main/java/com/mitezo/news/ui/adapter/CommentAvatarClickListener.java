/*
 * Opens the profile of a comment's author when their avatar is tapped in the poster content list.
 * A logged-in viewer goes to their own page (mode 1) when they wrote the comment and to the
 * author's page (mode 2) otherwise. A viewer who is not logged in is sent to the login screen
 * instead.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.User;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class CommentAvatarClickListener implements View.OnClickListener{
    final PosterContentAdapter adapter;
    final Comment              comment;

    CommentAvatarClickListener(PosterContentAdapter posterContentAdapter, Comment c) {
        adapter = posterContentAdapter;
        comment = c;
    }

    @Override
    public void onClick(View v) {
        // An author id of 0 makes the tap do nothing, before any login check.
        if (comment.user.id == 0)
            return;
        if (LoginManager.getInstance(adapter.context).isLoggedIn()) {
            User user = LoginManager.getInstance(adapter.context).getUser();
            // The logged-in user's id is a string that is parsed to an integer for this
            // comparison, so a non-numeric id throws NumberFormatException.
            if (comment.user.id == Integer.valueOf(user.id)) {
                PersonalHomePageActivity.start(adapter.context, 1, user.id);
            } else {
                PersonalHomePageActivity.start(adapter.context, 2, String.valueOf(comment.user.id));
            }
        }else {
            LoginActivity.start(adapter.context);
        }
    }
}
