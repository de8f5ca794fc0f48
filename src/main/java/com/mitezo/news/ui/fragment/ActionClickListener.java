/*
 * Handles the channel manager's action click: exits edit mode while editing, otherwise opens the
 * channel grid with -1 in place of an item position.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ChannelManageFragment owner;

    ActionClickListener(ChannelManageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 是否已经在编辑状态
        if (owner.isEditMode()) {
            owner.exitEditMode();
        } else {
            owner.showChannelGrid(-1);
        }
    }
}
