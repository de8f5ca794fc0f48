package com.mitezo.news.ui.view;

import android.text.Editable;

/**
 * Cuts the text from index 150 to the saved cursor, which afterTextChanged places at the end.
 */
class DeleteOverflowRunnable implements Runnable {

    final CommentLengthWatcher watcher;
    final Editable editable;

    DeleteOverflowRunnable(CommentLengthWatcher watcher, Editable editable) {
        this.watcher = watcher;
        this.editable = editable;
    }

    @Override
    public void run() {
        // If the text has shrunk below the saved cursor before this runs, the range is clamped
        // to the current length, and nothing is cut once the text is within 150.
        int end = Math.min(watcher.cursorPos, editable.length());
        if (end > 150) {
            editable.delete(150, end);
        }
    }
}
