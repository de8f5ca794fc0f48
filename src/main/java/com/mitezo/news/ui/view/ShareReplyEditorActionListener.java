/*
 * Editor listener for a CommentDialog's input: the send action, or an Enter key reported as
 * IME_NULL, calls dialog.send.
 */
package com.mitezo.news.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ShareReplyEditorActionListener implements TextView.OnEditorActionListener {

    final CommentDialog dialog;

    ShareReplyEditorActionListener(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
        boolean handled = false;
        // 点击软键盘中的发送键时触发
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEND) {
            // Sends on an action with no key event or on key release, so one hardware Enter press
            // sends once, while its down event is still consumed.
            if (null == e || e.getAction() == KeyEvent.ACTION_UP) {
                dialog.send();
            }
            handled = true;
        }
        return handled;
    }
}
