/*
 * Opens the image page for the tapped recommendation of the current gallery, parsing its contentid
 * as a long. It then finishes the current page, so galleries opened this way do not pile up on the
 * back stack.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.AdapterView;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePageActivity.ImagePagerAdapter holder;

    RecommendItemClickListener(ImagePageActivity.ImagePagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String contendId = holder.detail.recom.get(position).contentid;
        ImagePageActivity.start(holder.activity, Long.valueOf(contendId));
        holder.activity.finish();
    }
}
