/*
 * When a share platform is picked, closes the dialog and shares to that channel. It uses a new
 * ShareManager for each click, with an InviteShareProvider built at that moment so the current
 * invite data is read.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class SharePlatformListener implements OnPlatformClickListener {
    final ShareClickListener holder;

    SharePlatformListener(ShareClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        this.holder.activity.shareDialog.dismiss();
        ShareManager shareManager = new ShareManager(this.holder.activity);
        shareManager.setContentProvider(new InviteShareProvider(this));
        shareManager.share(channel);
    }
}
