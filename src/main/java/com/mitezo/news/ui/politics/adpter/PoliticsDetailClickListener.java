/*
 * Opens BigImageViewActivity at the first image of a PoliticsDetail when the bound view is
 * clicked, gathering the image strings of detail.image in their stored order.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsDetail;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class PoliticsDetailClickListener implements View.OnClickListener {
    final PoliticsDetailAdapter adapter;
    final PoliticsDetail detail;

    PoliticsDetailClickListener(PoliticsDetailAdapter adapter, PoliticsDetail detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on every click, so the viewer sees the detail's images as they are at click
        // time.
        ArrayList<String> list = new ArrayList<>();
        for (MultipleImage image : detail.image) {
            list.add(image.image);
        }
        BigImageViewActivity.launch(adapter.context, list, 0);
    }
}
