/*
 * Opens the full-screen viewer on a host's images, starting at the first one. The host's image
 * list is copied into a new ArrayList, and that copy is what the viewer receives.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;

import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class HostFirstImageClickListener implements View.OnClickListener {
    final HostAdapter adapter;
    final ZhiboDetail.Host host;

    HostFirstImageClickListener(HostAdapter adapter, ZhiboDetail.Host host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> images = new ArrayList<>();
        images.addAll(host.imgs);
        BigImageViewActivity.launch(adapter.context, images, 0);
    }
}
