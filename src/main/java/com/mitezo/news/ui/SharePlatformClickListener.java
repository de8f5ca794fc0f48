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
    final String shareTitle;
    final String shareText;
    final String shareImage;
    final String shareUrl;

    SharePlatformClickListener(ShopWebViewActivity activity, String shareTitle, String shareText, String shareImage, String shareUrl) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager manager = new ShareManager(activity);
        manager.setContentProvider(new ShopShareProvider(this));
        manager.share(channel);
    }
}
