/*
 * Opens a CommentDialog set up to reply to the tapped comment notice. It passes the content id,
 * the comment id, the commenter's name and id, and a flag that is 0 or 1 depending on whether
 * detail.content.content is empty.
 */
package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;

import com.mitezo.news.data.model.message.CommentDetail;
import com.mitezo.news.ui.view.CommentDialog;

class NoticeCommentClickListener implements View.OnClickListener {

    /**
     * The adapter whose context is cast to BaseActivity to host the dialog, so that context must
     * be a BaseActivity.
     */
    final NoticeCommentActivity.CommentAdapter holder;
    final CommentDetail detail;

    NoticeCommentClickListener( NoticeCommentActivity.CommentAdapter adapter, CommentDetail detail ) {
        this.holder = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick( View view ) {
        CommentDialog commentDialog = CommentDialog.create( (BaseActivity)holder.context );
        String reply_name = detail.content.content;
        // TextUtils.isEmpty returns true for both null and "", so either case selects the branch
        // that passes 0. Any other text passes 1.
        if ( reply_name == null || TextUtils.isEmpty( reply_name ) ) {
            commentDialog.setupReplyWithMention( Long.valueOf( detail.content.id ),
                    Long.valueOf( detail.id ),
                    detail.user.name,
                    0,
                    Integer.valueOf( detail.user.id ) );
            commentDialog.show();
        } else {
            commentDialog.setupReplyWithMention( Long.valueOf( detail.content.id ),
                    Long.valueOf( detail.id ),
                    detail.user.name,
                    1,
                    Integer.valueOf( detail.user.id ) );
            commentDialog.show();
        }
    }
}
