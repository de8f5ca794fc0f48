/*
 * Shows a list of columns beside a list of their items, with pull-to-refresh on the item list.
 * loadColumnList fetches the columns through ColumnRequest, and loadItems fetches items through
 * ColumnItemsRequest; each request receives this fragment, so it can act on the fragment when its
 * reply arrives. The fragment registers with EventBusHelper when its view is created and
 * unregisters in onDestroyView, and in between a SubCollectChangeEvent triggers a fresh column
 * load. Taps on the two lists go to ColumnTabClickListener and ColumnItemClickListener, which also
 * receive this fragment.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.data.model.ColumnData;
import com.mitezo.news.data.model.ColumnItems;
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.qr.CaptureActivity;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    ListView columnList;
    ListView itemList;

    ColumnAdapter columnAdapter;
    ColumnItemAdapter itemAdapter;

    /**
     * Passed to loadItems by onRefresh; loadItems maps 1 to ApiEndpoints.shuangweiWeixinListUrl
     * and any other value, including the default 0, to shuangweiWeiboListUrl.
     */
    int columnType;

    /**
     * Page number sent as "page" to the item endpoint; loadItems resets it to 1 only when asked to
     * clear.
     */
    int page;

    /**
     * Guard read by loadColumnList: it is set before each column request and is not cleared
     * anywhere in this class, so while it is true further column loads are dropped.
     */
    boolean loading;

    /**
     * Posts the delayed error runnable and reload runnable used by checkNetworkOrRetry and
     * onLazyLoad.
     */
    private WeakHandler handler = new WeakHandler();

    int pageSize = 10;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media, container, false);
        EventBusHelper.register(this);
        return view;
    }

    /**
     * Returns whether the network is up; when it is not, ColumnErrorRunnable is posted 200 ms
     * later, so callers only need to skip their own load on false.
     */
    private boolean checkNetworkOrRetry() {
        boolean available = NetworkUtils.isNetworkAvailable(activity);
        if (!available) {
            handler.postDelayed(new ColumnErrorRunnable(this), 200L);
        }
        return available;
    }

    private void setupRefresh() {
        // The null check skips listener and colour setup when refresh_layout_media was not found
        // in the inflated layout.
        if (refreshLayout == null) return;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light, android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout_media);
        columnList = (ListView) contentView.findViewById(R.id.list_column);
        itemList = (ListView) contentView.findViewById(R.id.list_items);
        // The item adapter starts with setHasMore(false) before any item page has loaded.
        columnAdapter = new ColumnAdapter(getActivity());
        columnList.setOnItemClickListener(new ColumnTabClickListener(this));
        itemAdapter = new ColumnItemAdapter(getActivity());
        itemAdapter.setHasMore(false);
        itemList.setOnItemClickListener(new ColumnItemClickListener(this));
        columnList.setAdapter(columnAdapter);
        itemList.setAdapter(itemAdapter);
        setupRefresh();
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_VIEW_CREATED;
    }

    @Override
    protected void onLazyLoad() {
        // Online with no columns yet: show content and fetch the columns. Online with columns:
        // start the refresh spinner and post ReloadRunnable after the platform's medium animation
        // time. Offline: show the error view only when nothing is loaded, so columns already on
        // screen stay visible.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (columnAdapter.getSize() <= 0) {
                showContent();
                loadColumnList();
            } else {
                if (refreshLayout != null) refreshLayout.setRefreshing(true);
                handler.postDelayed(new ReloadRunnable(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (columnAdapter.getSize() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        columnAdapter = new ColumnAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in createContentView, so each created view has one matching
        // unregister.
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    class ColumnAdapter extends GenericListAdapter<ColumnData.Cloumn> {

        /**
         * Row drawn as selected by getView; starts at the first column.
         */
        protected int selectedIndex = 0;

        public ColumnAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<ColumnData.Cloumn> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ColumnViewHolder holder;
            // A view is reused only if it carries a holder tag; otherwise a new row is inflated
            // and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ColumnViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_choose_layout, parent, false
                );
                holder = new ColumnViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Both branches set background, bold text and indicator, because a recycled row keeps
            // the look of the position it last showed; for example, the selected row's view reused
            // for position 3 would otherwise stay white and bold.
            if (position == selectedIndex) {
                holder.container.setBackgroundColor(Color.WHITE);
                holder.title.getPaint().setFakeBoldText(true);
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.container.setBackgroundColor(Color.rgb(247, 247, 247));
                holder.title.getPaint().setFakeBoldText(false);
                holder.indicator.setVisibility(View.GONE);
            }
            ColumnData.Cloumn cloumn = items.get(position);
            holder.title.setText(cloumn.name);
            return convertView;
        }

        class ColumnViewHolder {

            LinearLayout container;
            TextView title;
            View indicator;

            public ColumnViewHolder(View itemView) {
                container = (LinearLayout) itemView.findViewById(R.id.root_layout);
                title = (TextView) itemView.findViewById(R.id.title_choose);
                indicator = itemView.findViewById(R.id.indicator);
            }
        }
    }

    class ColumnItemAdapter extends LoadMoreAdapter<ColumnItems.ColumnItem> {

        /**
         * Field initializers run after super(context) returns, so context here is whatever the
         * superclass constructor left in that field.
         */
        LayoutInflater inflater = LayoutInflater.from(context);

        public ColumnItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ColumnItemViewHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ColumnItemViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_media, parent, false);
                holder = new ColumnItemViewHolder(convertView);
                convertView.setTag(holder);
            }

            ColumnItems.ColumnItem item = items.get(position);
            // The image is loaded as a circle straight into the holder's ImageView on each bind,
            // so a recycled row gets the new item's image.
            ImageLoader.loadCircle(context, item.image, holder.image);
            holder.title.setText(item.title);
            holder.description.setText(item.description);

            return convertView;
        }

        @Override
        protected List<ColumnItems.ColumnItem> createItems() {
            return new ArrayList<>();
        }

        class ColumnItemViewHolder {

            ImageView image;

            TextView title;

            TextView description;

            public ColumnItemViewHolder(View itemView) {
                image = (ImageView) itemView.findViewById(R.id.image);
                title = (TextView) itemView.findViewById(R.id.title_attention);
                description = (TextView) itemView.findViewById(R.id.content);
            }
        }
    }

    public void onEvent(SubCollectChangeEvent event) {
        // A null event is ignored; any other event reloads the column list, still subject to the
        // loading guard.
        if (event != null) {
            loadColumnList();
        }
    }

    @Override
    public void onRefresh() {
        // When offline, checkNetworkOrRetry has already scheduled the error runnable, so nothing
        // else runs here.
        if (checkNetworkOrRetry()) {
            showContent();
            loadItems(true, columnType);
        }
    }

    final void loadItems(boolean clear, int type) {
        // With clear true, paging starts over at 1; with clear false, page is sent unchanged.
        // Example: clear true and type 1 posts page "1" to shuangweiWeixinListUrl.
        if (clear) {
            page = 1;
        }
        String url;
        if (type == 1){
            url = ApiEndpoints.shuangweiWeixinListUrl;
        }else
            url = ApiEndpoints.shuangweiWeiboListUrl;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // clear is passed on to ColumnItemsRequest together with this fragment.
        ColumnItemsRequest request = new ColumnItemsRequest(this, Request.Method.POST, url, "",
                    params, clear);
        request.execute();
    }

    final void loadColumnList() {
        // A second call while a column request is marked as running returns at once instead of
        // sending a duplicate request.
        if (loading) return;

        loading = true;

        Map<String, String> params = new HashMap<>();
        ColumnRequest request = new ColumnRequest(
                this,
                Request.Method.POST,
                ApiEndpoints.shuangweiIndexUrl,
                "",
                params
        );
        request.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Only request code 2 is handled; an empty grantResults array counts as a denial, the
            // same as a refused permission, and shows the toast instead of starting
            // CaptureActivity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CaptureActivity.start(activity);
            } else {
                showToast("你拒绝了权限");
            }
        }
    }
}
