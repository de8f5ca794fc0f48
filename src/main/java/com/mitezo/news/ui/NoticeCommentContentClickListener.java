package com.mitezo.news.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mitezo.news.data.model.message.CommentDetail;

/**
 * Opens the content a comment notice refers to, chosen by content type.
 */
class NoticeCommentContentClickListener implements View.OnClickListener {
    final NoticeCommentActivity.CommentAdapter holder;
    final CommentDetail detail;
    NoticeCommentContentClickListener(NoticeCommentActivity.CommentAdapter commentAdapter, CommentDetail comment) {
        this.holder=commentAdapter;
        this.detail=comment;
    }

    @Override
    public void onClick(View v) {
        // A deleted comment (del is 1) shows its message and goes no further.
        if (detail.comment != null && detail.comment.del == 1) {
            Toast.makeText(holder.context, detail.comment.msg,Toast.LENGTH_SHORT).show();
            return;
        }
        // Missing content or an id of 0 means there is nothing to open.
        if (detail.content == null || detail.content.id == 0) {
            return;
        }
        // Content with text is a poster and opens the poster detail screen whatever its type.
        if (this.detail.content != null && !TextUtils.isEmpty(this.detail.content.content)) {
            PosterDetailActivity.start(this.holder.context,
                    String.valueOf(this.detail.content.id), true);
            return;
        }
        switch (this.detail.content.type){
            case 2:
                ImagePageActivity.start(this.holder.context, this.detail.content.id);
                return;
            case 4:
                VideoPageActivity.start(this.holder.context, this.detail.content.id);
                return;
            case 5:
                SpecialActivity_new.start(
                        this.holder.context, this.detail.content.id, this.detail.content.title);
                return;
            case 6:
                ZhiboActivity.start4(this.holder.context, this.detail.content.id);
                return;
            case 7:
                StrategyPageActivity.start(this.holder.context, this.detail.content.id,
                        this.detail.content.share_url, "攻略详情");
                return;
            case 8:
                StoreDetailActivity.start(this.holder.context, String.valueOf(this.detail.content.id));
                return;
            // Types 117, 118 and 1 all open the news page; 117 passes false as an extra argument.
            case 117:
                NewsPageActivity.start(this.holder.context, this.detail.content.id,
                        this.detail.content.share_url, this.detail.content.title, false);
                return;
            case 118:
                NewsPageActivity.start(this.holder.context, this.detail.content.id,
                        this.detail.content.share_url, this.detail.content.title);
                return;
            case 1:
                NewsPageActivity.start(this.holder.context, this.detail.content.id,
                        this.detail.content.share_url, this.detail.content.title);
                return;
            // Unknown types do nothing.
            default:
                return;
        }
    }
}
