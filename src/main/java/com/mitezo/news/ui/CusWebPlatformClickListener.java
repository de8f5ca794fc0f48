/*
 * Handles a share channel picked in the web activity's share dialog: it closes the dialog, then
 * shares the title, content, url and image url captured here through a new ShareManager.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class CusWebPlatformClickListener implements OnPlatformClickListener {
    final CusWebViewActivity activity;
    final String title;
    final String content;
    final String url;
    final String imageUrl;
    CusWebPlatformClickListener(CusWebViewActivity activity, String title, String content, String url, String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }
    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();
        // share
        ShareManager manager=new ShareManager(activity);
        // The provider is handed this listener, which carries the article fields captured at
        // construction.
        manager.setContentProvider(new ArticleShareProvider(this));
        manager.share(channel);
    }
}
