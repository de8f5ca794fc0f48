/*
 * Share-channel listener for PosterDetailActivity: a click closes the share dialog, then a new
 * ShareManager gets a NewsShareProvider built from this object, which carries the poster content,
 * and shares to the chosen channel.
 */
package com.mitezo.news.ui;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class NewsContent implements OnPlatformClickListener {
    final PosterContent data;
    final PosterDetailActivity activity;
    NewsContent(PosterDetailActivity activity, PosterContent content) {
        this.activity = activity;
        this.data = content;
    }

    @Override
    public void onPlatformClick(ShareChannel channel) {
        activity.shareDialog.dismiss();

        ShareManager manager = new ShareManager(activity);
        manager.setContentProvider(new NewsShareProvider(this));
        manager.share(channel);
    }

}
