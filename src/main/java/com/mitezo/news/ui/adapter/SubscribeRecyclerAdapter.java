/*
 * RecyclerView adapter for the subscription screen. It builds three or four rows from one
 * SubscribeData object: an application banner, an optional "my subscriptions" grid, a
 * popular-publishers grid and an add-publisher row. getItemCount and getItemViewType map positions
 * to type codes, and onCreateViewHolder maps each code to one holder class. onBindViewHolder then
 * tells the rows apart by holder class. Each grid row gets a fresh inner SubscribeItemAdapter on
 * every bind. Click listeners are given this adapter so they can read its context and data when
 * clicked.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.util.SubscribeData;
import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.data.model.util.Weather;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setData gets a non-null value, and the adapter reports no rows while it is
     * null.
     */
    SubscribeData data = null;
    private Weather weather = null;
    private LayoutInflater inflater;
    /**
     * Read directly by the click listeners and login callbacks in this package to start screens
     * and load images.
     */
    Context context;
    Fragment fragment;

    public SubscribeRecyclerAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // When data is present there are three rows (banner, popular, add), or four when follow is
        // non-empty because the my-subscriptions row is added.
        return data != null ? data.follow == null || data.follow.size() == 0 ? 3 : 4 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Without follows: position 0 gives 3 (banner), 1 gives 2 (popular), and 2 gives 4 (add).
        // With follows: 0 gives 3, 1 gives 1 (mine), 2 gives 2, and 3 gives 4. It reads data
        // directly, which works because getItemCount is 0 while data is null.
        return data.follow == null || data.follow.size() == 0 ? position == 0 ? 3 : position == 1 ? 2 : 4 : position == 0 ? 3 : position == 1 ? 1 : position == 2 ? 2 : 4;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each view type maps to exactly one holder class, so testing the holder class is the same
        // as testing the type.
        if (holder instanceof HotPostsViewHolder) {
            HotPostsViewHolder hotPostsViewHolder = (HotPostsViewHolder) holder;
            final SubscribeItemAdapter adapter = new SubscribeItemAdapter();
            // Keeps the nested grid from taking focus away from the enclosing list.
            hotPostsViewHolder.grid.setFocusable(false);
            hotPostsViewHolder.grid.setAdapter(adapter);
            hotPostsViewHolder.grid.setOnItemClickListener(new SubscribeItemClickListener(this, adapter));
            // The popular grid is built with showAll true, which adds a trailing "全部" cell after
            // the recommendations.
            adapter.setItems(data.recom, true);
            hotPostsViewHolder.title.setText("热门发布号");

        } else if (holder instanceof MySubscribeViewHolder) {
            final MySubscribeViewHolder mySubscribeViewHolder = (MySubscribeViewHolder) holder;
            SubscribeItemAdapter adapter = new SubscribeItemAdapter();
            mySubscribeViewHolder.grid.setFocusable(false);
            mySubscribeViewHolder.grid.setAdapter(adapter);
            // Followed publishers are shown without the extra "全部" cell.
            adapter.setItems(data.follow, false);
            mySubscribeViewHolder.title.setText("我的订阅");
            mySubscribeViewHolder.grid.setOnItemClickListener(new MySubscribeItemClickListener(this, adapter));

        } else if (holder instanceof AddPostViewHolder) {
            AddPostViewHolder addPostViewHolder = (AddPostViewHolder) holder;
            addPostViewHolder.label.setText("添加发布号");
            // Whether the user is logged in is decided when the row is clicked, not when it is
            // bound.
            addPostViewHolder.container.setOnClickListener(new SubscribeClickListener(this));
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            ImageLoader.loadImage(context, data.banner_url, bannerViewHolder.image);
            // Only the label opens the application page; the banner image has no click handler.
            bannerViewHolder.label.setOnClickListener(new ApplyClickListener(this));
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_subscribe_group, parent, false);
            return new HotPostsViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_subscribe_group, parent, false);
            return new MySubscribeViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_subscribe_add, parent, false);
            return new AddPostViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_subscribe_apply, parent, false);
            return new BannerViewHolder(view);
        }
        // Reached only for a type code other than 1 to 4, which getItemViewType never produces.
        return null;
    }

    public void setData(SubscribeData data) {
        // Passing the same object again does nothing, so changes made to it in place are not shown
        // until a different object is set.
        if (this.data == data) {
            return;
        }
        // A null value is ignored and the current data is kept, so this method cannot clear the
        // list.
        if (data == null) {
            return;
        }

        this.data = data;
        notifyDataSetChanged();
    }

    public int getFollowCount() {
        // Returns 0 both before any data arrives and when follow is null.
        return data == null || data.follow == null ? 0 : data.follow.size();
    }

    /**
     * Grid adapter for one row of publisher cells. It copies the given list into its own list and
     * can add a final "全部" cell.
     */
    class SubscribeItemAdapter extends BaseAdapter {

        private List<SubscribeItem> items;
        private boolean showAll;

        public void setItems(List<SubscribeItem> data, boolean showAll) {

            // On the first call items is still null, so a null argument returns here and the grid
            // stays empty with showAll false.
            if (items == data) {
                return;
            }

            if (items == null) {
                items = new ArrayList<>();
            }
            // Once items exists, a null list leaves the previous contents and showAll as they
            // were, without a refresh.
            if (data == null) {
                return;
            }

            if (items.size() > 0) {
                items.clear();
            }

            // The items are copied, so later changes to the caller's list are not seen by the
            // grid.
            items.addAll(data);
            this.showAll = showAll;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // For example, 5 recommendations with showAll give 6 cells; the sixth is the "全部"
            // cell.
            return items != null ? showAll ? items.size() + 1 : items.size() : 0;
        }

        @Override
        public SubscribeItem getItem(int position) {
            // Returns null for the extra "全部" position.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            SubscribeItemViewHolder holder = null;
            // The instanceof check also rejects a null tag, so a new cell is inflated instead of
            // being cast.
            if (convertView == null || !(convertView.getTag() instanceof SubscribeItemViewHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_subscribe, parent, false);
                holder = new SubscribeItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SubscribeItemViewHolder) convertView.getTag();
            }

            // Every cell is a third of the screen width and 93dp tall; for example, a 1080px-wide
            // screen gives 360px cells.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(DeviceUtil.getScreenSize(context).x / 3, DensityUtil.dpToPx(93.0F));
            holder.container.setLayoutParams(params);

            // The "全部" branch must come first because getItem returns null for this position.
            if (showAll && position == items.size()) {
                holder.name.setText("全部");
                holder.avatar.setImageResource(R.drawable.ic_subscribe_all_72);

            } else {
                SubscribeItem item = getItem(position);
                holder.name.setText(item.nickname);
                ImageLoader.loadCircle(context, item.photo, holder.avatar);
            }

            return convertView;
        }


        class SubscribeItemViewHolder {

            LinearLayout container;
            TextView name;
            ImageView avatar;

            public SubscribeItemViewHolder(View convertView) {
                container = (LinearLayout) convertView.findViewById(R.id.item_subscribe_container);
                name = (TextView) convertView.findViewById(R.id.item_subscribe_name);
                avatar = (ImageView) convertView.findViewById(R.id.item_subscribe_avatar);
            }
        }
    }

    /**
     * Uses the same layout as MySubscribeViewHolder; only the class differs, and onBindViewHolder
     * uses it to fill the row with recommendations.
     */
    class HotPostsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout header;
        TextView title;
        NoScrollGridView grid;

        public HotPostsViewHolder(View convertView) {
            super(convertView);
            header = (LinearLayout) convertView.findViewById(R.id.item_subscribe_layoutView);
            title = (TextView) convertView.findViewById(R.id.item_subscribe_label);
            grid = (NoScrollGridView) convertView.findViewById(R.id.item_subscribe_grid);
        }
    }

    /**
     * Same view lookups as HotPostsViewHolder, but bound to the followed publishers without the
     * "全部" cell.
     */
    class MySubscribeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout header;
        TextView title;
        NoScrollGridView grid;

        public MySubscribeViewHolder(View convertView) {
            super(convertView);

            header = (LinearLayout) convertView.findViewById(R.id.item_subscribe_layoutView);
            title = (TextView) convertView.findViewById(R.id.item_subscribe_label);
            grid = (NoScrollGridView) convertView.findViewById(R.id.item_subscribe_grid);
        }
    }

    class AddPostViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView label;

        public AddPostViewHolder(View convertView) {
            super(convertView);

            container = (RelativeLayout) convertView.findViewById(R.id.item_subscribe_add_container);
            label = (TextView) convertView.findViewById(R.id.item_subscribe_add_label);


        }
    }

    /**
     * Holds the banner image and the label whose click opens the application page.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public BannerViewHolder(View convertView) {
            super(convertView);
            image = (ImageView) convertView.findViewById(R.id.item_subscribe_apply_image);
            label = (TextView) convertView.findViewById(R.id.item_subscribe_apply_label);
        }
    }


}
