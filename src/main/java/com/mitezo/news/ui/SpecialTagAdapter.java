/*
 * Flow-layout adapter that inflates one tag view for each category of the special page.
 */
package com.mitezo.news.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class SpecialTagAdapter extends TagAdapter{
    final SpecialActivity_new activity;

    SpecialTagAdapter(SpecialActivity_new activity, List datas) {
        super(datas);
        this.activity = activity;
    }


    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView view = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_tag_special, parent, false);
        // The label is taken from activity.detail.cates at the same position, not from the item
        // passed in. The data list given to the constructor must therefore line up with cates.
        view.setText(activity.detail.cates.get(position).name);
        return view;
    }
}
