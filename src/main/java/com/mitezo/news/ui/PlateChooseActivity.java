/*
 * Shows the plates returned by the server in a grid, where the user picks one. start() passes an
 * optional type and launches the screen for a result with request code 109. The type decides which
 * title is shown. onCreate reads the type, sets up the title bar, adapter and item click listener,
 * and then loads the list when the network is available. Grid cells are built by the inner
 * adapter, which reuses each cell's view holder through the view tag.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlateChooseActivity extends BaseActivity {

    GridView gridView;
    PlateAdapter adapter;

    /**
     * Defaults to 1 when no type is passed.
     */
    int type = 1;

    private void initToolbar() {
        setTitleLeftIcon(R.drawable.ic_arrow_back_black_24dp);
        // Type 1 gets one title, and every other value gets the other.
        if (type == 1) {
            setTitleMiddleText("选择板块");
        } else {
            setTitleMiddleText("全部板块");
        }
        setDividerHeight(R.dimen.divider_height);
        adapter = new PlateAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PlateChooseItemClickListener(this));
    }

    private void requestPlates() {
        Map<String, String> params = new HashMap<>();
        // The request has no parameters; the extra "plate" argument is passed on to
        // PlateChooseRequest.
        PlateChooseRequest request = new PlateChooseRequest(this, Request.Method.POST, ApiEndpoints.circleListPlateTopicUrl, "plate", params);
        request.execute();
    }

    class PlateAdapter extends GenericListAdapter<Plate> {

        public PlateAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<Plate> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PlateViewHolder holder;
            // An old cell is reused only when it carries a holder in its tag. Otherwise a new cell
            // is inflated and tagged, so findViewById runs only once per cell.
            if (convertView != null && convertView.getTag() != null) {
                holder = (PlateViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_grid_plate_choose,
                        parent, false);
                holder = new PlateViewHolder(convertView);
                convertView.setTag(holder);
            }

            Plate model = this.items.get(position);
            holder.title.setText(model.getTitle());
            ImageLoader.loadImage(this.context, model.getIcon(), holder.icon);
            return convertView;
        }

        class PlateViewHolder {
            LinearLayout itemLayout;
            ImageView icon;
            TextView title;

            public PlateViewHolder(View convertView) {
                itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                icon = (ImageView) convertView.findViewById(R.id.plate_icon);
                title = (TextView) convertView.findViewById(R.id.title);
            }
        }

    }

    private void loadData() {
        boolean successful = NetworkUtils.isNetworkAvailable(this);
        // When offline, this shows a toast and the error state, and no request is sent.
        if (!successful) {
            showToastRes(R.string.error_toast_api);
            showErrorState();
            return;
        }
        showContentState();
        requestPlates();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_circle_plate_choose);
        gridView = (GridView) findViewById(R.id.gridview);

        // With no extras, type stays at its default of 1.
        Bundle arg = getIntent().getExtras();
        if (arg != null) {
            type = arg.getInt("type", 1);
        }

        initToolbar();
        loadData();
    }

    /**
     * The context is cast to BaseActivity for startActivityForResult, so it must be one. The
     * caller receives the result under request code 109.
     */
    public static void start(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        Intent intent = new Intent(context, PlateChooseActivity.class);
        intent.putExtras(bundle);
        ((BaseActivity) context).startActivityForResult(intent, 109);
    }

    public static void start(Context context) {
        start(context, 1);
    }

}
