package com.mitezo.news.ui.view;

import android.view.View;

/**
 * Forwards the send button tap to the dialog's send logic.
 */
class ShareReplyClickListener implements View.OnClickListener {

    ShareReplyClickListener(CommentDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        this.dialog.send();
    }

    final CommentDialog dialog;
}
