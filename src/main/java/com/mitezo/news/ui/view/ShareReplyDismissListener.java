/*
 * A click listener that dismisses the CommentDialog it holds when any view it is set on is
 * clicked.
 */
package com.mitezo.news.ui.view;

import android.view.View;

class ShareReplyDismissListener implements View.OnClickListener {

    final CommentDialog dialog;

    ShareReplyDismissListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
