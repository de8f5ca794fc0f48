/*
 * Opens the comment list for the bar's detail. The content id and the owner id are taken from
 * different fields depending on the detail type, while commentType and the tourist flag are passed
 * through unchanged.
 */
package com.mitezo.news.ui.view;

import android.view.View;

import com.mitezo.news.data.model.detail.StoreDetail;
import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.data.model.live.DemandDetail;
import com.mitezo.news.ui.CommentListActivity;

class PageBottomBarCommentListener implements View.OnClickListener {

    final PageBottomBar bar;

    PageBottomBarCommentListener(PageBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(final View v) {
        if (bar.detail instanceof ZhiboDetail) {
            // ZhiboDetail uses its own id, with create_uid as the owner.
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, String.valueOf(bar.detail.create_uid), bar.detail.comment_tourist);
        } else if(bar.detail instanceof DemandDetail) {
            // The list is keyed by ablum_id parsed with Long.valueOf, which throws
            // NumberFormatException on non-numeric text. The owner is user.front_uid.
            CommentListActivity.start(bar.context, Long.valueOf(((DemandDetail) bar.detail).ablum_id), bar.commentType, String.valueOf(bar.detail.user.front_uid), bar.detail.comment_tourist);
        } else if (bar.detail instanceof StoreDetail) {
            // StoreDetail takes the owner from its own uid field.
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, String.valueOf(((StoreDetail) bar.detail).uid), bar.detail.comment_tourist);
        } else {
            // Any other detail passes user.id as the owner directly.
            CommentListActivity.start(bar.context, bar.detail.id, bar.commentType, bar.detail.user.id, bar.detail.comment_tourist);
        }
    }
}
