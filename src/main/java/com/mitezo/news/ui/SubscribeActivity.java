/*
 * Subscription screen with two lists: categories on the left and accounts on the right, each
 * backed by an inner adapter. onCreate registers on the event bus, finds both lists and wires
 * their adapters and listeners. refreshData then either shows the error state when offline or
 * requests the media list through SubscribeRequest. A follow result marks the account at
 * selectedPosition as followed in place, while an unfollow reloads the whole list. Both handlers
 * post SubCollectChangeEvent as soon as the request completes, before the server code is checked.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.util.SubUtil;
import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.event.SubCollectChangeEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeActivity extends BaseActivity {

    SubUtilAdapter subUtilAdapter;
    SubscribeItemAdapter subscribeItemAdapter;
    ListView leftListView;
    ListView rightListView;

    private void setupViews() {
        setTitleLeftIcon(R.drawable.btn_back_page);
        setTitleMiddleText("订阅");

        // Uses the shared divider height dimension.
        setDividerHeight(R.dimen.app_divider_height);
        subUtilAdapter = new SubUtilAdapter(this);
        subscribeItemAdapter = new SubscribeItemAdapter(this);
        leftListView.setAdapter(subUtilAdapter);
        rightListView.setAdapter(subscribeItemAdapter);
        leftListView.setOnItemClickListener(new SubscribeItemClickListener(this));
        rightListView.setOnItemClickListener(new SubscribeAccountClickListener(this));
    }

    /**
     * 获取订阅列表
     */
    private void loadSubscribedList() {
        // The request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        new SubscribeRequest(SubscribeActivity.this, Request.Method.POST,
                ApiEndpoints.MEDIA_LIST_URL, "data", params).execute();
    }

    /**
     * Offline: a toast, the error state and no request. Online: the page switches to the content
     * state first and then sends the request.
     */
    private void refreshData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.error_message_data_exception);
            showErrorState();
            return;
        }
        showContentState();

        loadSubscribedList();
    }

    @Override
    public void onRetryClick() {
        // Retry and empty-state taps both rerun the same network check and reload.
        refreshData();
    }

    @Override
    public void onEmptyClick() {
        refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        setContentView(R.layout.activity_subscribed_list);
        // Both lists must be found before setupViews, which attaches adapters and click listeners
        // to them.
        leftListView = (ListView) findViewById(R.id.sub_left_listview);
        rightListView = (ListView) findViewById(R.id.sub_right_listview);
        setupViews();
        refreshData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    class SubUtilAdapter extends GenericListAdapter<SubUtil> {

        /**
         * Position drawn as selected. It starts at 0, so the first category is highlighted until
         * it changes, and a change needs notifyDataSetChanged to redraw.
         */
        protected int selectedIndex = 0;

        public SubUtilAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<SubUtil> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            SubUtilHolder subUtill;
            // A recycled row reuses the holder stored in its tag. A row without a tag is treated
            // as new and inflated again.
            if (itemView != null && itemView.getTag() != null)
                subUtill = (SubUtilHolder) itemView.getTag();
            else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_util, parent, false);
                subUtill = new SubUtilHolder(itemView);
                itemView.setTag(subUtill);
            }

            // Both branches set background, bold and line visibility, so a recycled row never
            // keeps the previous row's selected look.
            if (position == selectedIndex) {
                subUtill.container.setBackgroundColor(Color.WHITE);
                subUtill.nameTv.getPaint().setFakeBoldText(true);
                subUtill.lineView.setVisibility(View.VISIBLE);
            } else {
                subUtill.container.setBackgroundColor(Color.rgb(247, 247, 247));
                subUtill.nameTv.getPaint().setFakeBoldText(false);
                subUtill.lineView.setVisibility(View.GONE);
            }

            SubUtil subUtil = items.get(position);
            subUtill.nameTv.setText(subUtil.name);

            return itemView;
        }

        class SubUtilHolder {
            LinearLayout container;
            TextView nameTv;
            View lineView;

            public SubUtilHolder(View itemView) {
                this.container = (LinearLayout) itemView.findViewById(R.id.left_container);
                this.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                this.lineView = itemView.findViewById(R.id.left_line);
            }
        }
    }

    /**
     * Index into the right-hand adapter of the account that onEvent(AttentionUserEvent) marks as
     * followed. It starts at 0.
     */
    int selectedPosition;

    /**
     * 订阅下的某人
     */

    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            // Posted for any completed request, even when the server code then reports failure.
            EventBusHelper.post(new SubCollectChangeEvent());
            ResultCode resultCode = ResultCode.fromCode(SubscribeActivity.this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    showToast("订阅成功");
                    // 修改List中的关注状态
                    SubscribeItem subscribeItem = subscribeItemAdapter.getItem(selectedPosition);
                    subscribeItem.is_follow = 1;
                    subscribeItemAdapter.notifyDataSetChanged();
                }
            } else {
                showToast("订阅失败");
            }
        } else {
            if (null != event.result && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("订阅失败");
            }
        }
    }


    /**
     * 取消订阅下的某人
     */

    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            // Also posted before the server code is checked.
            EventBusHelper.post(new SubCollectChangeEvent());
            ResultCode resultCode = ResultCode.fromCode(SubscribeActivity.this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    showToast("取消订阅成功");
                    // 重新获取订阅列表
                    loadSubscribedList();
                }
            } else {
                showToast("取消订阅失败");
            }
        } else {
            if (null != event.result && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消订阅失败");
            }
        }
    }

    class SubscribeItemAdapter extends GenericListAdapter<SubscribeItem> {

        public SubscribeItemAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<SubscribeItem> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            SubscribeItemHolder subscribeItem;
            if (itemView != null && itemView.getTag() != null)
                subscribeItem = (SubscribeItemHolder) itemView.getTag();
            else {
                // Inflated into the parent without attaching, so the row keeps its own layout
                // params.
                itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_user, parent, false);
                subscribeItem = new SubscribeItemHolder(itemView);
                itemView.setTag(subscribeItem);
            }

            SubscribeItem item = items.get(position);

            ImageLoader.loadCircle(context, item.photo, subscribeItem.icon);
            subscribeItem.nicknameTv.setText(item.nickname);
            // Appending "" makes a String, so setText shows the value instead of treating it as a
            // resource id when number is an int.
            subscribeItem.numberTv.setText(item.number + "");
            // Every bind makes the button clickable again, whatever state the recycled view held.
            subscribeItem.attentionBtn.setClickable(true);
            // Only is_follow 1 counts as followed. Any other value shows the subscribe look.
            if (item.is_follow == 1) {
                subscribeItem.attentionBtn.setText("已订阅");
                subscribeItem.attentionBtn.setTextColor(Color.parseColor("#999999"));
                subscribeItem.attentionBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_unattention));
            } else {
                subscribeItem.attentionBtn.setText("订阅");
                subscribeItem.attentionBtn.setTextColor(Color.parseColor("#FFFFFF"));
                subscribeItem.attentionBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_bg_attentioned));
            }
            // A new listener is set on each bind with this row's position and item, so a recycled
            // button acts on the row it now shows.
            subscribeItem.attentionBtn.setOnClickListener(new SubscribeClickListener(this, position, item));
            return itemView;
        }

        class SubscribeItemHolder {
            ImageView icon;
            TextView nicknameTv;
            TextView numberTv;
            TextView attentionBtn;

            public SubscribeItemHolder(View itemView) {
                this.icon = (ImageView) itemView.findViewById(R.id.right_brand_logo);
                this.nicknameTv = (TextView) itemView.findViewById(R.id.item_title_name);
                this.numberTv = (TextView) itemView.findViewById(R.id.item_info_tv);
                this.attentionBtn = (TextView) itemView.findViewById(R.id.attention_button);
            }
        }
    }
}
