/*
 * Shows a popup menu of the invite activity's company items. A tap does nothing when that list is
 * null or empty.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.ui.widget.PopupMenu;

class InviteMoreClickListener implements View.OnClickListener {
    final InviteActivity activity;

    InviteMoreClickListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.companyItems != null && this.activity.companyItems.size() > 0) {
            // The menu is built only on the first tap that finds items, then stored in
            // companyAdapter and reused on later taps. Menu selections go to
            // InviteCodeSelectListener.
            if (this.activity.companyAdapter == null) {
                InviteActivity inviteActivity = this.activity;
                PopupMenu.PopupMenuBuilder builder = new PopupMenu.PopupMenuBuilder(inviteActivity, new InviteCodeSelectListener(this));
                builder.setItems(this.activity.companyItems);
                inviteActivity.companyAdapter = builder.build();
            }
            this.activity.companyAdapter.show(this.activity);
        }
    }
}
