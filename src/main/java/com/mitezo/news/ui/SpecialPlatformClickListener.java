/*
 * When a share channel is picked, this closes the activity's share dialog and shares through a new
 * ShareManager. That manager's content comes from a SpecialShareProvider built on this listener.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class SpecialPlatformClickListener implements OnPlatformClickListener {
    final SpecialActivity_new activity;

    SpecialPlatformClickListener(SpecialActivity_new activity) {
        this.activity = activity;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager shareManager = new ShareManager(activity);
        // The provider reaches activity.detail through this listener each time it builds a model.
        shareManager.setContentProvider(new SpecialShareProvider(this));
        shareManager.share(channel);
    }
}
