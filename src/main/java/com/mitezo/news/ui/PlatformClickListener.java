package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

/**
 * Share dialog platform click on a user's home page: closes the dialog, then shares the user's
 * page through the chosen channel.
 */
class PlatformClickListener implements OnPlatformClickListener {
    final SubHomeActivity activity;

    PlatformClickListener(SubHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager shareManager = new ShareManager(activity);
        shareManager.setContentProvider(new ShareContentProviderImpl(this));
        shareManager.share(channel);
    }
}
