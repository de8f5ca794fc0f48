/*
 * Tag adapter for the store detail flow layout that inflates one flowlayout_tag TextView per
 * position, using the activity's inflater3.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class StoreTagAdapter extends TagAdapter {


    final StoreDetailActivity activity;

    StoreTagAdapter(StoreDetailActivity storeDetailActivity, List list) {
        super(list);
        activity = storeDetailActivity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tv = (TextView) activity.inflater3.inflate(R.layout.flowlayout_tag, parent, false);
        // The text is read from activity.storeDetail.extend.label by position, not from the item
        // argument, so that label list and the constructor's list must hold the same items in the
        // same order.
        tv.setText(activity.storeDetail.extend.label.get(position));
        return tv;
    }
}
