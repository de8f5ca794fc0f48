/*
 * Lists recommended videos with a thumbnail, title and duration, and marks one row as selected.
 * selectedIndex is the only extra state: setSelectedIndex stores it and redraws, getView uses it
 * to choose between the selected and plain styles, and getSelectedItem returns the matching item
 * or null.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.detail.VideosDetail.VideoRecommend;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

    public class VideoListContentAdapter extends BaseListAdapter<VideoRecommend> {

        /**
         * Starts at 0, so the first item counts as selected before any call; setSelectedIndex does
         * not bound it.
         */
        private int selectedIndex = 0;

        @Override
        protected List<VideoRecommend> createList() {
            return new ArrayList<>();
        }

        public VideoListContentAdapter(Context context) {
            super(context);
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.notifyDataSetChanged();
        }

        public VideoRecommend getSelectedItem() {
            // Out-of-range indexes give null instead of throwing: with three items, -1 and 3 both
            // return null, while 0 to 2 return an item.
            if (selectedIndex < 0 || selectedIndex >= getDataCount()) {
                return null;
            }
            return getItem(selectedIndex);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Any non-null recycled view is assumed to carry a ViewHolder tag; this adapter has a
            // single row type.
            if (null != convertView) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(2130903196, parent, false);
                holder = new ViewHolder(this, convertView);
                convertView.setTag(holder);
            }

            VideoRecommend videoRecommend = items.get(position);
            ImageLoader.load(context, videoRecommend.thumb, holder.image);
            holder.itemView.setBackgroundColor(context.getResources().getColor(2131427336));
            // The selected row shows the play icon and its own title color. Other rows make the
            // icon INVISIBLE rather than GONE, keeping its space so the text stays aligned.
            if (position == selectedIndex) {
                holder.playIconImg.setImageDrawable(context.getResources().getDrawable(2130837783));
                holder.playIconImg.setVisibility(View.VISIBLE);
                holder.title.setTextColor(context.getResources().getColor(2131427373));
            } else {
                holder.playIconImg.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(context.getResources().getColor(2131427371));
            }
            holder.desc.setTextColor(context.getResources().getColor(2131427365));
            holder.divider.setBackgroundColor(context.getResources().getColor(2131427445));

            holder.title.setText(videoRecommend.title);
            // The second text line shows the duration string.
            holder.desc.setText(videoRecommend.duration);
            return convertView;
        }


        static class ViewHolder {
            @Bind(R.id.image)
            ImageView image;
            @Bind(R.id.title)
            TextView title;
            @Bind(R.id.desc)
            TextView desc;
            @Bind(R.id.divider)
            View divider;
            @Bind(R.id.play_icon_img)
            ImageView playIconImg;
            View itemView;
            final VideoListContentAdapter adapter;

            /**
             * Keeps the row view for the background color set in getView, then binds the annotated
             * fields from it.
             */
            ViewHolder(VideoListContentAdapter adapter, View itemView) {
                this.adapter = adapter;
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }

    }
