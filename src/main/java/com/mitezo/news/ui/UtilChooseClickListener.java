/*
 * Toggles a topic's selection from its row button in UtilChooseActivity and caps the activity's
 * shared selectedPositions list at two entries. The topic's isChoose flag, the button's text,
 * colour and background, and the list of selected row positions are changed together so they stay
 * in step.
 */
package com.mitezo.news.ui;

import android.graphics.Color;
import android.view.View;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.CityTopic;

class UtilChooseClickListener implements View.OnClickListener {
    final UtilChooseActivity.TopicAdapter adapter;
    final CityTopic topic;
    final UtilChooseActivity.TopicAdapter.ViewHolder holder;
    final int position;

    UtilChooseClickListener(UtilChooseActivity.TopicAdapter topicAdapter, CityTopic cityTopic, UtilChooseActivity.TopicAdapter.ViewHolder viewHolder, int position) {
        adapter = topicAdapter;
        topic = cityTopic;
        holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Deselecting restores the 选择 label and white text, then removes this row's position from
        // selectedPositions.
        if (topic.isChoose) {
            holder.chooseButton.setText("选择");
            holder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.chooseButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.shape_bottom_choose));

            // Entries are compared by value with the row position; the list holds positions, not
            // topic ids.
            for (int i = 0; i < adapter.activity.selectedPositions.size(); i++) {
                if (adapter.activity.selectedPositions.get(i) == position) {
                    adapter.activity.selectedPositions.remove(i);
                }
            }

            topic.isChoose = false;

        } else {
            // A third selection is refused with a toast and nothing else changes. Example: with
            // rows 0 and 3 selected, tapping row 5 leaves the list at two entries.
            if (adapter.activity.selectedPositions.size() >= 2) {
                adapter.activity.showToast("最多选择两个话题");
            } else {
                //选择
                holder.chooseButton.setText("已选择");
                holder.chooseButton.setTextColor(Color.parseColor("#999999"));
                holder.chooseButton.setBackgroundDrawable(adapter.activity.getResources().getDrawable(R.drawable.shape_bottom_unchoose));

                // The row position is stored rather than the topic; UtilChooseTopicRequest uses
                // these positions to mark topics again on refresh.
                adapter.activity.selectedPositions.add(position);

                topic.isChoose = true;
            }
        }
    }
}
