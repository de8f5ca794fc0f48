/*
 * Runs a share after the user picks a channel in the share dialog. It closes the dialog, then
 * builds a ShareManager on the adapter's context with a PlatePostShareProvider for this post and
 * shares to the chosen channel.
 */
package com.mitezo.news.ui.adapter;

import com.mitezo.news.api.ShareChannel;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.OnPlatformClickListener;

class SharePlatformClickListener implements OnPlatformClickListener{

    final PlatePostListAdapter host;

    /**
     * The PlatePostShareProvider reads this field to fill in the share content.
     */
    final PostDetail post;
    SharePlatformClickListener(PlatePostListAdapter host,PostDetail post) {
        this.host = host;
        this.post = post;
    }

    @Override
    public void onPlatformClick(ShareChannel shareChannel) {
        this.host.shareDialog.dismiss();
        // The cast requires the adapter's context to be a BaseActivity; any other context throws
        // ClassCastException.
        ShareManager manager = new ShareManager((BaseActivity) this.host.context);
        manager.setContentProvider(new PlatePostShareProvider(this));
        manager.share(shareChannel);
    }
}
