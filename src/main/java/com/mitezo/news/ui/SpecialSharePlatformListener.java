package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

/**
 * Share dialog platform click of the older special topic screen: closes the dialog, then shares
 * the loaded detail through the chosen channel.
 */
class SpecialSharePlatformListener implements OnPlatformClickListener {
    final SpecialActivity activity;

    SpecialSharePlatformListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager shareManager = new ShareManager(activity);
        shareManager.setContentProvider(new SpecialDetailShareProvider(this));
        shareManager.share(channel);
    }
}
