/*
 * Lists topics in a swipe-enabled list, one row per topic, showing the title wrapped in # signs,
 * the join count and an image. Each row also has a button that unsubscribes the topic at that row.
 * generateView inflates a row and attaches the swipe listener and the button listener. fillValues
 * fills the row on every display and re-attaches the button listener with the current position.
 * setTopics copies the given list into the adapter's own list.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mitezo.news.R;
import com.mitezo.news.data.model.group.Topic;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表适配器
 */

public class TopicAdapter extends BaseSwipeAdapter {

    /**
     * Package-visible so TopicJoinClickListener can read the topic for a row. Null until setTopics
     * receives a non-null list.
     */
    List<Topic> topics;
    Context context;

    public TopicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return topics != null && !topics.isEmpty() ? topics.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be below getCount; on a non-empty list an out-of-range position throws.
        return topics != null && !topics.isEmpty() ? topics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when topics are inserted or removed.
        return position;
    }

    /**
     * Passing null, or the list already held, changes nothing. Otherwise the contents are replaced
     * by a copy of the given elements and the list is refreshed.
     */
    public void setTopics(List<Topic> topics) {
        if (this.topics == topics) return;
        if (this.topics == null) {
            this.topics = new ArrayList<>();
        }
        if (topics == null) return;
        if (this.topics.size() > 0) this.topics.clear();
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // With a null parent, layout params declared on the row's XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.topic_list_item, null);

        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SwipeListenerAdapter(this));
        // The position is captured here; fillValues sets the listener again with the position of
        // the latest bind.
        view.findViewById(R.id.will_attend_text).setOnClickListener(new TopicJoinClickListener(this, position));
        return view;
    }

    @Override
    public void fillValues(int position, View view) {
        Topic topic = topics.get(position);
        ((TextView) view.findViewById(R.id.topic_title_text)).setText("#" + topic.title + "#");
        ((TextView) view.findViewById(R.id.join_count_text)).setText(topic.join_num + "人参与");
        ImageView topicImageView = (ImageView) view.findViewById(R.id.topic_image);
        ImageLoader.loadImage(context, topic.image, topicImageView);
        view.findViewById(R.id.will_attend_text).setOnClickListener(new TopicJoinClickListener(this, position));
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe;
    }
}
