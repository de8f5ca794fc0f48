/*
 * Screen that lists WeChat articles for one id passed in the launch intent. onCreate checks the
 * arguments first and then wires up the list, the swipe refresh and the adapter before issuing the
 * first POST through WeixinListRequest. A pull-to-refresh sends the same request again. start is
 * the entry point that packs the id and title into the intent.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.WeixinAtrList;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeixinListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    private ListView listView;

    WeixinAdapter adapter;

    private int pageId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_list);
        // Without a valid id the screen closes at once, and no views or requests are set up.
        if (loadArguments()){
            setTitleMiddleText(title);
            setTitleLeftIcon(R.drawable.back_icon);
            setDividerHeight(R.dimen.activity_horizontal_spacing_medium);
            listView = (ListView) findViewById(R.id.lv_weixin);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
            refreshLayout.setOnRefreshListener(this);
            listView.setOnItemClickListener(new WeixinItemClickListener(this));

            adapter = new WeixinAdapter(this);
            listView.setAdapter(adapter);
            loadList();
        }else {
            finish();
        }

    }

    private boolean loadArguments(){
        // Without any extras, no id can be read, so the arguments are rejected.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null){
            return false;
        }

        // -1 is the default when "id" is missing, and it marks the arguments as invalid. As a
        // result, a real id of -1 is also rejected.
        pageId = bundle.getInt("id", -1);
        if (pageId == -1){
            return false;
        }

        // A missing title falls back to an empty string, so setTitleMiddleText gets a non-null
        // value.
        title = bundle.getString("title", "");
        return true;
    }

    private void loadList(){
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string because the params map holds only strings.
        params.put("id", pageId + "");
        // The request is a POST to the WeChat search endpoint with an empty node name. The
        // activity itself is passed in, so the response can reach the adapter and the refresh
        // layout.
        WeixinListRequest request = new WeixinListRequest(this, Request.Method.POST,
                ApiEndpoints.shuangweiSearchWeixinUrl, "", params);
        request.execute();
    }

    @Override
    public void onRefresh() {
        // A refresh sends the same single-id request again, with no page parameter.
        loadList();
    }

    class WeixinAdapter extends GenericListAdapter<WeixinAtrList.WeixinItem> {
        protected int pageIndex = 0;

        public WeixinAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<WeixinAtrList.WeixinItem> createItems() {
            return new ArrayList<>();
        }

        /**
         * Rows are recycled. A convertView is reused only if it carries a holder tag; otherwise a
         * new item_weixin row is inflated and tagged.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            WeixinItemViewHolder holder;
            if (convertView != null && convertView.getTag() != null){
                holder = (WeixinItemViewHolder) convertView.getTag();
            }else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_weixin, parent, false);
                holder = new WeixinItemViewHolder(convertView);
                convertView.setTag(holder);
            }

            // items comes from GenericListAdapter and starts as the empty list from createItems.
            WeixinAtrList.WeixinItem weixinItem = items.get(position);
            holder.titleView.setText(weixinItem.title);
            // ImageLoader fetches the cover from the item's cover value into the row's image view.
            ImageLoader.loadImage(context, weixinItem.cover, holder.coverView);
            holder.dateView.setText(weixinItem.datetime);
            return convertView;
        }

        class WeixinItemViewHolder{
            TextView titleView;
            TextView dateView;
            ImageView coverView;
            /**
             * The three child views are looked up once for each inflated row and kept for reuse.
             */
            public WeixinItemViewHolder(View convertView) {
                titleView = convertView.findViewById(R.id.tv_title);
                dateView = convertView.findViewById(R.id.tv_date);
                coverView = convertView.findViewById(R.id.iv_cover);
            }
        }
    }


    /**
     * Launches the screen with the id and title that loadArguments later reads. The id should not
     * be -1, or the screen closes immediately.
     */
    public static void start(Context context, int id, String title){
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("title", title);
        Intent intent = new Intent(context, WeixinListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
