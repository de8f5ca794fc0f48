/*
 * Text card holder for search results: keeps the outer row as root, inflates the card layout into
 * that row's item_container and stores it as itemView, then binds all views against the outer row.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;

import butterknife.Bind;
import butterknife.ButterKnife;

class NewsSearchAdapter$CardTextHolder extends NewsSearchAdapter$CardBaseHolder {
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.desc)
    TextView desc;
    @Bind(R.id.time)
    TextView time;
    View root;
    final NewsSearchAdapter adapter2;

    NewsSearchAdapter$CardTextHolder(NewsSearchAdapter adapter, View itemView) {
        super(adapter);
        this.adapter2 = adapter;

        this.root = itemView;
        RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.item_container);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.itemView = adapter.inflater.inflate(2130903181, container, false);
        container.addView(this.itemView);
        // Here itemView is the constructor parameter, the outer row. Binding after addView lets
        // the lookups reach views inside the newly added card as well.
        ButterKnife.bind(this, itemView);
    }

}
