/*
 * Starts a fresh search from page 1 when the search box's IME search action or Enter key is used,
 * then hides the keyboard.
 */
package com.mitezo.news.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mitezo.news.util.DeviceUtil;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // IME_NULL covers the Enter key, which arrives with a KeyEvent. IME_ACTION_SEARCH comes
        // from the soft keyboard's search button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
            // A null event means a soft-keyboard action. For a key event, only ACTION_UP searches,
            // so one Enter press triggers one search and not two.
            if (keyEvent == null|| keyEvent.getAction() == KeyEvent.ACTION_UP){
                activity.page = 1;
                activity.search(true);
                DeviceUtil.hideKeyboard(textView);
            }
            // Both actions are consumed even on the key-down event, so the default editor handling
            // never runs for them.
            return true;
        }
        return false;
    }
}
