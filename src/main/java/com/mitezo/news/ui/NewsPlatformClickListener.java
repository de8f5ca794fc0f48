/*
 * Receives the share channel picked in a news page's share dialog. It closes the dialog and shares
 * the page through a fresh ShareManager. The page's description, link, title and image are held
 * here so that NewsPageShareProvider can read them.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class NewsPlatformClickListener implements OnPlatformClickListener {
    final NewsPageActivity activity;
    final String description;
    final String shareUrl;

    final String title;
    final String imageUri;

    NewsPlatformClickListener(NewsPageActivity activity, String description, String shareUrl, String title, String imageUri) {
        this.activity = activity;
        this.description = description;
        this.shareUrl = shareUrl;
        this.title = title;
        this.imageUri = imageUri;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        // The dialog is dismissed before sharing starts.
        activity.shareDialog.dismiss();
        ShareManager shareManager = new ShareManager(activity);
        // A new manager and a new provider are made for each click. The provider reads this
        // listener's final fields, so every share uses the values fixed when the listener was
        // built.
        shareManager.setContentProvider(new NewsPageShareProvider(this));
        shareManager.share(channel);
    }
}
