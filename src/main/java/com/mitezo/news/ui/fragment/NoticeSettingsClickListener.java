/*
 * A click listener that forwards any click to MessageFragment.openNoticeSettings and ignores the
 * clicked view.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class NoticeSettingsClickListener implements View.OnClickListener {
    final MessageFragment owner;

    NoticeSettingsClickListener(MessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openNoticeSettings();
    }
}
