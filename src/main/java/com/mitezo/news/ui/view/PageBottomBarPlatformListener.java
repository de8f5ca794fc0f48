/*
 * Handles a share platform pick. It closes the share dialog, then shares to that channel through a
 * new ShareManager fed by PosterShareContentProvider, which reads the bar's detail. bar.context
 * must be a BaseActivity.
 */
package com.mitezo.news.ui.view;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class PageBottomBarPlatformListener implements OnPlatformClickListener {

    final PageBottomBar bar;

    PageBottomBarPlatformListener(PageBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        bar.shareDialog.dismiss();

        ShareManager manager = new ShareManager((BaseActivity) bar.context);
        manager.setContentProvider(new PosterShareContentProvider(this));
        manager.share(channel);
    }
}
