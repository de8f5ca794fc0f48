/*
 * Opens BigImageViewActivity at the first image of a PoliticsChild when the bound view is clicked,
 * gathering the image strings of child.image in their stored order.
 */
package com.mitezo.news.ui.politics.adpter;

import android.view.View;

import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.politics.PoliticsChild;
import com.mitezo.news.ui.BigImageViewActivity;

import java.util.ArrayList;

class PoliticsChildClickListener implements View.OnClickListener {
    final PoliticsChildAdapter adapter;
    final PoliticsChild child;

    PoliticsChildClickListener(PoliticsChildAdapter adapter, PoliticsChild child) {
        this.adapter = adapter;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // Rebuilt on every click, so the viewer sees the child's images as they are at click time,
        // not when the listener was made.
        ArrayList<String> list = new ArrayList<>();
        for (MultipleImage image : child.image) {
            list.add(image.image);
        }
        BigImageViewActivity.launch(adapter.context, list, 0);
    }
}
