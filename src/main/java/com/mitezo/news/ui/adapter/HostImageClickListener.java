/*
 * Grid version of the host image click: tapping any cell opens the full-screen viewer on a copy of
 * all the host's images, starting at the tapped cell.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.news.data.model.detail.ZhiboDetail;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.ui.widget.LinearLayoutGridView;

import java.util.ArrayList;

class HostImageClickListener implements LinearLayoutGridView.OnGridItemClickListener {
    final HostAdapter adapter;
    final ZhiboDetail.Host host;

    HostImageClickListener(HostAdapter adapter, ZhiboDetail.Host host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onGridItemClick(LinearLayout parent, View view, int position) {
        ArrayList<String> images = new ArrayList<>();
        images.addAll(host.imgs);
        // The grid position is passed straight through as the start index, so cells must follow
        // the order of host.imgs; cell 2 opens the third image.
        BigImageViewActivity.launch(adapter.context, images, position);
    }
}
