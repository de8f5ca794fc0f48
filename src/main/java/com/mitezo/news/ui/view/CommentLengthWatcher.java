/*
 * Enforces a 150-character limit on the comment dialog's input. After each change it reads the
 * whole input length; above 150 it shows a toast, moves the cursor to the end, saves that position
 * in cursorPos, and 50 ms later a DeleteOverflowRunnable removes the text past position 150.
 */
package com.mitezo.news.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CommentLengthWatcher implements TextWatcher {

    final CommentDialog dialog;

    private int textLength;

    int cursorPos;

    CommentLengthWatcher(CommentDialog dialog) {
        this.dialog = dialog;
        textLength = 0;
        cursorPos = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        textLength = before + count;
        textLength = dialog.inputView.getText().toString().length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.textLength > 150) {
            Toast.makeText(dialog.activity, "评论超过字数限制了~~", Toast.LENGTH_SHORT).show();
            dialog.inputView.setSelection(s.length());
            cursorPos = dialog.inputView.getSelectionEnd();
            dialog.inputView.postDelayed(new DeleteOverflowRunnable(this, s), 50);
        }
    }
}
