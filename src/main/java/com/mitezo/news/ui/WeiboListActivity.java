/*
 * Shows the Weibo posts linked to an int id from the intent, under a title also taken from the
 * intent. onCreate checks the arguments, sets up the ListView and SwipeRefreshLayout, and loads
 * the posts. Pull-to-refresh repeats the same POST carrying only the id, and WeiboListRequest is
 * given this activity to deliver the result. WeiboListAdapter binds each WeiboItem's screen name,
 * thumbnail and creation time into a recycled row.
 */
package com.mitezo.news.ui;

import android.content.Context;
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
import com.mitezo.news.data.model.WeiboAtrList;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.GenericListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来显示微博链接内容的界面
 */

public class WeiboListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    //从上一个界面传递的参数
    private int weiboId;
    private String title;
    private ListView listView;
    SwipeRefreshLayout refreshLayout;
    WeiboListAdapter adapter;

    private boolean readArguments() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle == null)
            return false;
        // -1 marks a missing id and closes the screen; the title may be empty.
        weiboId = bundle.getInt("id", -1);
        if (weiboId == -1)
            return false;
        title = bundle.getString("title", "");
        return true;
    }

    private void loadWeibo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", weiboId + "");
        // Only the id is sent, with an empty response node name.
        WeiboListRequest request=new WeiboListRequest(this, Request.Method.POST, ApiEndpoints.shuangweiSearchWeiboUrl, "", params);
        request.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_list);
        if(readArguments()){
            setTitleMiddleText(title);
            setTitleLeftIcon(R.drawable.ic_back_dark);
            setDividerHeight(R.color.pages_divider_color);

            listView=(ListView)findViewById(R.id.lv_data);
            refreshLayout = (SwipeRefreshLayout)findViewById(R.id.rl_data);
            // The activity is its own refresh listener, so a pull calls onRefresh.
            refreshLayout.setOnRefreshListener(this);
            listView.setOnItemClickListener(new WeiboItemClickListener(this));
            adapter= new WeiboListAdapter(this);
            listView.setAdapter(adapter);
            loadWeibo();
        }
        else
            finish();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the whole list, because this screen sends no page number.
        loadWeibo();
    }

    /**
     * Row adapter for Weibo items; its items list comes from createItems, which returns a new
     * empty ArrayList.
     */
    class WeiboListAdapter extends GenericListAdapter<WeiboAtrList.WeiboItem> {

        protected int pageNumber = 0;

        public WeiboListAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<WeiboAtrList.WeiboItem> createItems() {
            return new ArrayList<WeiboAtrList.WeiboItem>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated when there is nothing to recycle or the recycled view has no
            // holder tag; otherwise the tagged ViewHolder is reused, which avoids repeated
            // findViewById calls.
            if (convertView == null || convertView.getTag() == null) {
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params without adding it to the list.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_weibo, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            //绑定内容
            WeiboAtrList.WeiboItem item = items.get(position);
            // Every field is set on each bind, so a recycled row never keeps text or images from
            // an earlier item.
            holder.nameView.setText(item.screen_name);
            ImageLoader.loadImage(context, item.thumbnail_pic, holder.thumbView);
            holder.timeView.setText(item.created_at);
            return convertView;
        }

        class ViewHolder {

            TextView nameView;
            TextView timeView;
            ImageView thumbView;

            public ViewHolder(View rootView) {
                nameView = (TextView) rootView.findViewById(R.id.tv_weibo_name);
                timeView = (TextView) rootView.findViewById(R.id.tv_weibo_time);
                thumbView = (ImageView) rootView.findViewById(R.id.iv_weibo_pic);
            }
        }
    }
}
