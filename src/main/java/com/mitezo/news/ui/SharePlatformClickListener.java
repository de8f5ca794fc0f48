package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

/**
 * Share dialog platform click of the shop page: closes the dialog, then shares the values the
 * page passed in through ShopShareProvider, which reads them in the same roles as
 * WebPageShareProvider does for the page's direct share links.
 */
class SharePlatformClickListener implements OnPlatformClickListener {
    final ShopWebViewActivity activity;
    final String content;
    final String shareUrl;
    final String title;
    final String imageUrl;

    SharePlatformClickListener(ShopWebViewActivity activity, String content, String shareUrl, String title, String imageUrl) {
        this.activity = activity;
        this.content = content;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager manager = new ShareManager(activity);
        manager.setContentProvider(new ShopShareProvider(this));
        manager.share(channel);
    }
}
