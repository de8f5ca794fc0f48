/*
 * Binds CityTopic items into RecyclerView cards with an image, a #title#, a participant count, and
 * a background that cycles through three colors by position. setTopics copies the given list into
 * an internal one and refreshes. Taps on a card's container go through ViewHolderClickListener to
 * clickListener with the holder's adapter position.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 标签
    private List<CityTopic> topics = null;
    // 点击事件
    OnTopicClickListener clickListener;
    // 内容
    private Context context;
    private LayoutInflater inflater;

    public TopicListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<CityTopic> getTopics() {
        return this.topics;
    }

    @Override
    public int getItemCount() {
        return this.topics != null ? topics.size() : 0;
    }

    /**
     * Returns the default type, so all rows share one view type and onBindViewHolder can cast to
     * TopicViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicViewHolder h = (TopicViewHolder) holder;
        CityTopic topic = topics.get(position);
        ImageLoader.loadImage(context,topic.getImage(), h.icon);
        // 赋值
        h.titleView.setText("#" + topic.getTitle() + "#");
        h.joinView.setText(topic.getJoin_num() + "人参与");
        // 设置背景图
        int i = position % 3;
        if (i == 0) {
            h.backgroundView.setBackgroundResource(R.color.topic_bg_1);
        } else if (i == 1) {
            h.backgroundView.setBackgroundResource(R.color.topic_bg_2);
        } else {
            h.backgroundView.setBackgroundResource(R.color.topic_bg_3);
        }
        // 设置间隔
        if (position == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) h.container.getLayoutParams();
            lp.setMargins(DensityUtil.dpToPx(20.0F), 0, DensityUtil.dpToPx(10.0F), DensityUtil.dpToPx(20.0F));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.vw_city_topic_item, parent, false);
        return new TopicViewHolder(view);
    }

    public void setTopics(List<CityTopic> topics) {
        // Passing back the same instance, such as the list from getTopics, does nothing, so the
        // internal list is never cleared before being copied from itself.
        if (this.topics == topics) {
            return;
        }
        if (this.topics == null) {
            this.topics = new ArrayList<>();
        }
        // A null argument after the first call leaves the current topics untouched and sends no
        // refresh.
        if (topics == null) {
            return;
        }
        // The given list is copied, so later changes to the caller's list do not show until
        // setTopics runs again.
        if (this.topics.size() > 0) {
            this.topics.clear();
        }
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public int getTopicCount() {
        if (topics != null) {
            return this.topics.size();
        }
        return 0;
    }

    public void setClickListener(OnTopicClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnTopicClickListener {
        void onItemClick(View v, int position);
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView titleView;
        TextView joinView;
        RelativeLayout container;
        View backgroundView;

        public TopicViewHolder(View view) {
            super(view);
            this.container = (RelativeLayout) view.findViewById(R.id.container);
            this.icon = (ImageView) view.findViewById(R.id.icon_topic);
            this.titleView = (TextView) view.findViewById(R.id.title_topic);
            this.joinView = (TextView) view.findViewById(R.id.count);
            this.backgroundView = view.findViewById(R.id.background);
            // Set once per holder at creation; position and clickListener are read at tap time, so
            // a listener set later still receives taps.
            this.container.setOnClickListener(new ViewHolderClickListener(this, TopicListAdapter.this));
        }
    }
}
