/*
 * Supplies the tag views for a flow layout of city topics: each position inflates the topic tag
 * layout through the owning request's activity inflater and labels it with that topic's title
 * between # signs.
 */
package com.mitezo.news.ui;

import android.view.View;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.network.volley.HttpResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 话题标签
 */
class CityTopicTagAdapter extends TagAdapter {
    final RecommendTopicRequest owner;
    final HttpResult result;

    CityTopicTagAdapter(RecommendTopicRequest owner, List datas, HttpResult result) {
        super(datas);
        this.owner = owner;
        this.result = result;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        TextView tv = (TextView) owner.activity.inflater.inflate(R.layout.layout_news_tag_city_topic, parent, false);
        // Reads the title from result.data, not from the item o; a title of News shows as #News#.
        tv.setText("#" + ((List<CityTopic>) result.data).get(position).getTitle() + "#");
        return tv;
    }
}
