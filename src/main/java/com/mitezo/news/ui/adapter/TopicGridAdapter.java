/*
 * Shows city topics as rows of a LoadMoreAdapter. Each row gets a rounded image, the title wrapped
 * in # signs, and a count of participants and posts. The first row gets its container margins set
 * to 20, 15, 20 and 15 dp.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.DensityUtil;

public class TopicGridAdapter extends LoadMoreAdapter<CityTopic> {

    LayoutInflater inflater;

    public TopicGridAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TopicGridViewHolder h;
        // The holder is taken from the tag first; a null tag forces a fresh inflate, so reused
        // views always carry a TopicGridViewHolder.
        if (convertView != null) {
            h = (TopicGridViewHolder) convertView.getTag();
        } else {
            h = null;
        }
        if (convertView == null || h == null) {
            convertView = this.inflater.inflate(R.layout.vw_city_topic_list_item, parent, false);
            h = new TopicGridViewHolder(convertView);
            convertView.setTag(h);
        } else {
            h = (TopicGridViewHolder) convertView.getTag();
        }

        // 获取数据
        CityTopic topic = items.get(position);

        // 加载数据
        ImageLoader.loadRoundedCorners(this.context, topic.getImage(), 4, h.icon, false);
        // For example, a topic titled "Food" shows "#Food#".
        h.titleView.setText("#" + topic.getTitle() + "#");
        // join_num and post_num are joined with fixed suffixes; for example, 12 and 3 give "12人参与
        // · 3篇帖子".
        h.countView.setText(topic.getJoin_num() + "人参与 · " + topic.getPost_num() + "篇帖子");

        // Margins change only here, on the first row; other rows keep the margins of whatever view
        // they reuse.
        if (position == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) h.container.getLayoutParams();
            lp.setMargins(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(15.0F));
        }

        return convertView;
    }

    class TopicGridViewHolder {

        RelativeLayout container;
        ImageView icon;
        TextView titleView;
        TextView countView;

        public TopicGridViewHolder(View view) {
            this.container = (RelativeLayout) view.findViewById(R.id.container);
            this.icon = (ImageView) view.findViewById(R.id.icon_topic);
            this.titleView = (TextView) view.findViewById(R.id.title_topic);
            this.countView = (TextView) view.findViewById(R.id.count);
        }
    }
}
