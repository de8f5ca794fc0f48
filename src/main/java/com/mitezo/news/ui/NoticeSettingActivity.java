/*
 * Shows two grids of notification categories, "start" and "end", fetched by NoticeSettingRequest
 * from the settings endpoint with no parameters. showSettings fills each grid from its MsgSet
 * list, or hides the grid and shows its empty text when the list is null or empty. Taps in the
 * start grid go to NoticeSettingItemClickListener and taps in the end grid go to
 * NoticeSettingDetailClickListener. Settings are fetched in onCreate and again on every onResume,
 * including the first one.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.MsgSet;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeSettingActivity extends BaseActivity {

    TextView startEmptyView;
    TextView endEmptyView;
    NoScrollGridView startGrid;
    NoScrollGridView endGrid;

    /**
     * Both grids use the same adapter type, holding MsgSet.Start items.
     */
    SettingItemAdapter startAdapter;
    SettingItemAdapter endAdapter;

    private void setupViews() {
        setTitleMiddleText("消息设置");
        setTitleLeftIcon(R.mipmap.ease_mm_title_back);
        setDividerHeight(R.color.app_dark_transparent);

        startAdapter = new SettingItemAdapter(this);
        endAdapter = new SettingItemAdapter(this);

        startGrid.setAdapter(startAdapter);
        endGrid.setAdapter(endAdapter);

        startGrid.setOnItemClickListener(new NoticeSettingItemClickListener(this));
        endGrid.setOnItemClickListener(new NoticeSettingDetailClickListener(this));

    }

    private void loadSettings() {
        // The request carries an empty parameter map; the endpoint and the "data" key are handed
        // to NoticeSettingRequest.
        HashMap<String, String> params = new HashMap<>();
        new NoticeSettingRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.noticeSetUrl,
                "data",
                params
        ).execute();
    }

    @Override
    public void onRetryClick() {
        // Retry and empty-state clicks both refetch the whole settings list.
        loadSettings();
    }

    @Override
    public void onEmptyClick() {
        loadSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        startEmptyView = (TextView) findViewById(R.id.startEmptyView);
        endEmptyView = (TextView) findViewById(R.id.endEmptyView);
        startGrid = (NoScrollGridView) findViewById(R.id.startGrid);
        endGrid = (NoScrollGridView) findViewById(R.id.endGrid);

        // setupViews must run before loadSettings, because showSettings writes into the adapters
        // it creates.
        setupViews();
        loadSettings();
    }

    @Override
    protected void onResume() {
        // Refetches on every resume; on first launch this follows the onCreate fetch, so two
        // requests go out.
        loadSettings();
        super.onResume();
    }

    void showSettings(MsgSet settings) {
        // For a non-empty start list, shows the grid, hides the empty text, removes entries with
        // id 7 and then hands the list to the adapter.
        if (settings.start != null && settings.start.size() > 0) {
            startGrid.setVisibility(View.VISIBLE);
            startEmptyView.setVisibility(View.GONE);
            // Removal edits the list inside the MsgSet passed in, not a copy.
            for (int i = 0; i < settings.start.size(); i++) {
                if (settings.start.get(i).id == 7) {
                    settings.start.remove(i);
                }
            }
            startAdapter.setItems(settings.start);
        } else {
            startGrid.setVisibility(View.GONE);
            startEmptyView.setVisibility(View.VISIBLE);
        }


        // The end list goes to its adapter unfiltered.
        if (settings.end != null && settings.end.size() > 0) {
            endGrid.setVisibility(View.VISIBLE);
            endEmptyView.setVisibility(View.GONE);
            endAdapter.setItems(settings.end);
        } else {
            endGrid.setVisibility(View.GONE);
            endEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Grid adapter that gives each cell an icon and a tinted background chosen by the item's id,
     * plus the item's name as title.
     */
    class SettingItemAdapter extends GenericListAdapter<MsgSet.Start> {

        public SettingItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<MsgSet.Start> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SettingItemViewHolder holder;
            // Reuses a tagged recycled cell's holder; otherwise it inflates a cell and tags it
            // with a new holder.
            if (convertView != null && convertView.getTag() != null) {
                holder = (SettingItemViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_notice_setting_item, parent, false);
                holder = new SettingItemViewHolder(convertView);
                convertView.setTag(holder);
            }

            MsgSet.Start start = items.get(position);
            // Only ids 1 to 7, 10 and 11 set an icon and a color. mutate() gives this cell's
            // GradientDrawable its own state, so setColor does not tint other cells that share the
            // same drawable resource. The cast requires the background to be a GradientDrawable.
            if (start.id == 1) {
                holder.iconView.setImageResource(R.mipmap.notice3);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#FF4F53"));
            } else if (start.id == 2) {
                holder.iconView.setImageResource(R.mipmap.notice4);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#FFAA1D"));
            } else if (start.id == 3) {
                holder.iconView.setImageResource(R.mipmap.notice5);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#13B576"));
            } else if (start.id == 4) {
                holder.iconView.setImageResource(R.mipmap.notice6);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#EB6183"));
            } else if (start.id == 5) {
                holder.iconView.setImageResource(R.mipmap.notice10);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#00AFEC"));
            } else if (start.id == 6) {
                holder.iconView.setImageResource(R.mipmap.notice7);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#AE9261"));
            } else if (start.id == 7) {
                holder.iconView.setImageResource(R.mipmap.notice2);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#9B6ACA"));
            } else if (start.id == 10) {
                holder.iconView.setImageResource(R.mipmap.notice_politics);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#FF363F"));
            } else if (start.id == 11) {
                holder.iconView.setImageResource(R.mipmap.notice1);
                ((GradientDrawable) holder.background.getBackground().mutate()).setColor(Color.parseColor("#00D39D"));
            }
            holder.titleView.setText(start.name);

            return convertView;
        }

        class SettingItemViewHolder {
            View container;
            RelativeLayout background;
            ImageView iconView;
            TextView titleView;

            public SettingItemViewHolder(View itemView) {
                container = itemView.findViewById(com.mitezo.news.R.id.container);
                // The tinted background belongs to the view with id root.
                background = (RelativeLayout) itemView.findViewById(R.id.root);
                iconView = (ImageView) itemView.findViewById(R.id.iconView);
                titleView = (TextView) itemView.findViewById(R.id.titleView);
            }
        }
    }
}
