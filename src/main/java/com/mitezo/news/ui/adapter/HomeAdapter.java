/*
 * Builds the home screen list from a UtilContent and a Weather. The rows are a weather card first,
 * a grid of collected items when any exist, a grid of hot items, and a final "more" row with its
 * own click listener. Each row type has its own holder class, and binding branches on the holder's
 * class rather than on the view type. Every bind of a grid row creates a fresh GridAdapter filled
 * from the current content. Nothing is shown until setContent supplies non-null content;
 * setWeather and setImageUrl only affect the weather card.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.mitezo.news.data.model.util.UtilContent;
import com.mitezo.news.data.model.util.UtilItem;
import com.mitezo.news.data.model.util.Weather;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    Context          context;
    Fragment fragment;
    /**
     * Stays null until setContent receives a non-null value; getItemCount returns 0 while it is
     * null.
     */
    UtilContent      content = null;
    private LayoutInflater inflater;
    /**
     * Background image for the weather card. Setting it triggers no refresh, so a new URL shows
     * only on the next bind.
     */
    private String         imageUrl;
    /**
     * Replaced only by setWeather with a different non-null object; while it is null the weather
     * card shows only its background.
     */
    private Weather weather = null;

    public HomeAdapter(Context context, Fragment fragment) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    /**
     * Three rows (weather, hot, more) when there are no collects. A fourth row for collects is
     * added between weather and hot when there are some.
     */
    public int getItemCount() {
        if (content != null) {
            if (content.collect == null || content.collect.size() == 0) {
                return 3;
            }
            return 4;
        }
        return 0;
    }

    /**
     * View types are 3 for weather, 1 for collects, 2 for hot and 4 for more. Content is read
     * without a null check, which holds because the count is 0 while content is null. With
     * collects, positions 0, 1, 2 and 3 give types 3, 1, 2 and 4; without them, positions 0, 1 and
     * 2 give 3, 2 and 4.
     */
    public int getItemViewType(int position) {
        if (content.collect == null || content.collect.size() == 0) {
            if (position == 0) {
                return 3;
            }
            if (position == 1) {
                return 2;
            }
            return 4;
        } else if (position == 0) {
            return 3;
        } else {
            if (position == 1) {
                return 1;
            }
            if (position == 2) {
                return 2;
            }
            return 4;
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof HotHolder) {
            HotHolder holder = (HotHolder) vh;
            // The hot grid is filled with showAll set to true, so it gets an extra trailing tile
            // after its items.
            GridAdapter gridAdapter = new GridAdapter();
            holder.grid.setFocusable(false);
            holder.grid.setAdapter(gridAdapter);
            holder.grid.setOnItemClickListener(new PlateItemClickListener(this, gridAdapter));
                gridAdapter.setItems(content.hot, true);
            holder.title.setText("热门应用");
        } else if (vh instanceof CollectHolder) {
            CollectHolder holder2 = (CollectHolder) vh;
            GridAdapter gridAdapter2 = new GridAdapter();
            holder2.grid.setFocusable(false);
            holder2.grid.setAdapter(gridAdapter2);
            // The collect grid passes false, so it shows exactly its items with no trailing tile.
            gridAdapter2.setItems(content.collect,false);
            holder2.title.setText("我的收藏");
            holder2.grid.setOnItemClickListener(new GridItemClickListener(this,gridAdapter2));
        } else if (vh instanceof WeatherHolder) {
            WeatherHolder weatherHolder = (WeatherHolder) vh;
            // The background loads before the weather null check, so it appears even when no
            // weather has arrived yet.
            if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(context,imageUrl,weatherHolder.background);
            }
            // Without weather, the text fields and the icon are not touched.
            if (weather == null) return;
            weatherHolder.city.setText(weather.city_name);
            weatherHolder.temperature.setText(weather.temp + "°");
            weatherHolder.wind.setText(weather.wind_dir + weather.wind_level + "级");
            weatherHolder.humidity.setText(weather.humidity + "%");
            weatherHolder.condition.setText(weather.condition);
            weatherHolder.aqiValue.setText(weather.values + "");
            // The air quality value is graded into six bands: up to 50, 51–100, 101–150, 151–200,
            // 201–300, and anything above. For example, 120 falls in the third band.
            if (weather.values <= 50) {
                weatherHolder.aqiLevel.setText("空气质量：优");
            } else if (weather.values >= 51 && weather.values <= 100) {
                weatherHolder.aqiLevel.setText("空气质量：良");
            } else if (weather.values >= 101 && weather.values <= 150) {
                weatherHolder.aqiLevel.setText("空气质量：轻度污染");
            } else if (weather.values >= 151 && weather.values <= 200) {
                weatherHolder.aqiLevel.setText("空气质量：中度污染");
            } else if (weather.values >= 201 && weather.values <= 300) {
                weatherHolder.aqiLevel.setText("空气质量：重度污染");
            } else {
                weatherHolder.aqiLevel.setText("空气质量：严重污染");
            }


            // setImage is called before res is read for the icon.
            weather.setImage();
            weatherHolder.weatherIcon.setImageResource(weather.res);
        } else if (vh instanceof MoreHolder) {
            MoreHolder holder3 = (MoreHolder) vh;

            holder3.layout.setOnClickListener(new MyCollectsClickListener(this));
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 inflate the same grid layout but get different holder classes, which is
        // what lets onBindViewHolder tell collects from hot with instanceof.
        if (viewType == 2) {
            View inflate = inflater.inflate(R.layout.item_home_grid, parent, false);
            return new HotHolder(inflate);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_home_grid, parent, false);
            return new CollectHolder(view);
        } else if (viewType == 3) {
            View inflate3 = inflater.inflate(R.layout.item_home_weather, parent, false);
            return new WeatherHolder(inflate3);
        } else if (viewType == 4) {
            View inflate4 = inflater.inflate(R.layout.item_home_more, parent, false);
            return new MoreHolder(inflate4);
        }
        return null;
    }

    public void setContent(UtilContent content2) {
        // A null value or the already-held object is ignored, so content cannot be cleared once
        // set, and passing the same object again triggers no refresh.
        if (content != content2 && content2 != null) {
            content = content2;
            notifyDataSetChanged();
        }
    }

    public Weather getWeather() {
        return weather;
    }

    public void setImageUrl(String imageUrl2) {
        imageUrl = imageUrl2;
    }

    public void setWeather(Weather weather2) {
        // Same rule as setContent: null and the current object are ignored. A new weather object
        // refreshes every row, not only the weather card.
        if (weather != weather2 && weather2 != null) {
            weather = weather2;
            notifyDataSetChanged();
        }
    }

    public int getHotCount() {
        // Zero when either the content or its hot list is absent.
        return (content == null || content.hot == null) ? 0 : content.hot.size();
    }

    /**
     * Feeds one grid of items, optionally followed by an "all" tile whose position equals the item
     * count.
     */
    class GridAdapter extends BaseAdapter {
        /**
         * Created on the first setItems call that receives a different list; getCount returns 0
         * until then.
         */
        private List<UtilItem> items;
        private boolean showAll;

        GridAdapter() {

        }

        public void setItems(List<UtilItem> items2, boolean showAll2) {
            // The same list returns at once. A null list leaves both the items and showAll
            // unchanged, so showAll only changes together with new items.
            if (items != items2) {
                if (items == null) {
                    items = new ArrayList();
                }
                if (items2 != null) {
                    if (items.size() > 0) {
                        items.clear();
                    }
                    // Items are copied into this adapter's own list, so later additions or
                    // removals in the caller's list are not seen.
                    items.addAll(items2);
                    showAll = showAll2;
                    notifyDataSetChanged();
                }
            }
        }


        public int getCount() {
            if(items!=null) {
                // With showAll the grid has one extra tile, so 8 items give 9 tiles.
                if (showAll)
                    return items.size() + 1;
                else
                    return items.size();
            }else {
                return 0;
            }
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // A recycled view is reused only if it carries a GridItemHolder tag; otherwise a new
            // tile is inflated and tagged.
            if (convertView == null || !(convertView.getTag() instanceof GridItemHolder)) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_home_grid_content, parent, false);
                holder = new GridItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }
            // Each tile is one third of the screen width and 93 dp high; on a screen 1080 pixels
            // wide that is 360 pixels.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(DeviceUtil.getScreenSize(context).x / 3, DensityUtil.dpToPx(93.0f));
            holder.container.setLayoutParams(params);
            // The extra position equal to the item count is the "all" tile, which uses a fixed
            // title and a bundled icon instead of item data.
            if (showAll && position == items.size()) {
                holder.title.setText("全部");
                holder.icon.setImageResource(R.drawable.ic_home_all);
                return convertView;
            }
            UtilItem item = getItem(position);
            holder.title.setText(item.getTitle());
            ImageLoader.loadImage(context, item.getIcon(), holder.icon);
            return convertView;
        }

        /**
         * Returns null past the end of the item list, which is what the "all" tile's position
         * yields.
         */
        public UtilItem getItem(int position) {
            if (position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        class GridItemHolder {
            LinearLayout container;
            ImageView    icon;
            TextView     title;

            public GridItemHolder(View itemView) {
                container = (LinearLayout) itemView.findViewById(R.id.grid_item_container);
                title = (TextView) itemView.findViewById(R.id.grid_item_title);
                icon = (ImageView) itemView.findViewById(R.id.icon);
            }

        }
    }

    /**
     * The hot and collect holders find the same views in the same layout. They are separate
     * classes only so that binding can tell the two rows apart.
     */
    class HotHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        NoScrollGridView grid;
        TextView         title;

        public HotHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            title = (TextView) itemView.findViewById(R.id.title);
            grid = (NoScrollGridView) itemView.findViewById(R.id.grid);
        }
    }

    class CollectHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        NoScrollGridView grid;
        TextView         title;
        public CollectHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            title = (TextView) itemView.findViewById(R.id.title);
            grid = (NoScrollGridView) itemView.findViewById(R.id.grid);
        }
    }

    public class WeatherHolder extends RecyclerView.ViewHolder {
        ImageView  background;
        ImageView  weatherIcon;
        TextView   city, temperature, wind, humidity, condition, detail, aqiValue, aqiLevel;
        public WeatherHolder(View itemView) {
            super(itemView);
            background = (ImageView) itemView.findViewById(R.id.background);
            weatherIcon = (ImageView) itemView.findViewById(R.id.weather_icon);
            temperature = (TextView) itemView.findViewById(R.id.temperature);
            wind = (TextView) itemView.findViewById(R.id.wind);
            humidity = (TextView) itemView.findViewById(R.id.humidity);
            condition = (TextView) itemView.findViewById(R.id.condition);
            detail = (TextView) itemView.findViewById(R.id.detail);
            aqiValue = (TextView) itemView.findViewById(R.id.aqi_value);
            aqiLevel = (TextView) itemView.findViewById(R.id.aqi_level);
            city = (TextView) itemView.findViewById(R.id.city);
        }
    }

    /**
     * The "more" row exposes only its clickable layout.
     */
    class MoreHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;

        public MoreHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout);
        }
    }
}
