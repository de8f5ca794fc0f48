package com.mitezo.news.ui.view;

import com.mitezo.news.util.PreferenceStore;
import com.mitezo.news.manager.CommentManager;

/**
 * 添加评论
 */

class CommentSendTask implements Runnable {

    /**
     * The text is already trimmed and without any reply prefix; ids are read from the dialog when
     * run, not now.
     */
    CommentSendTask(CommentDialog dialog, String text) {
        this.replyDialog = dialog;

        this.text = text;


    }

    @Override
    public void run() {
        // The sent text is saved before posting; the type is the one the setup method chose.
        PreferenceStore.getInstance().putString("comment", this.text);
        CommentManager.getInstance()
            .addComment(this.replyDialog.activity, this.replyDialog.newsId, this.text,
                this.replyDialog.replyId, this.replyDialog.type, this.replyDialog.sourceType);
    }

    final CommentDialog replyDialog;
    final String text;
}
