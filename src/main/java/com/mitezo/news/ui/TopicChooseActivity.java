/*
 * Lets the user pick topics from one plate's topic list and returns them to the caller. The intent
 * must carry an id other than -1 and a non-empty title, and may carry earlier selected positions;
 * otherwise the activity finishes at once. Pages are fetched by CityTopicRequest, which shares
 * page, adapter and selectedPositions with this class and updates them when a response arrives.
 * Tapping the right title text resolves selectedPositions against the adapter's loaded items and
 * returns both the positions and the topics as the result.
 */
package com.mitezo.news.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 话题选择页
 */
public class TopicChooseActivity extends BaseActivity implements
        AbsListView.OnScrollListener {
    /**
     * Sent as pcount; CityTopicRequest's size-below-20 test relies on this same value.
     */
    private static final int PAGE_SIZE = 20 ;
    private int plateId;
    private String title;
    ListView listView;
    TopicAdapter adapter;
    /**
     * Page number sent to the server, starting at 1. Only CityTopicRequest advances it, and only
     * after a non-empty page.
     */
    int page = 1;

    // 已选中的话题的原总list中的位置
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Cleared and rebuilt from selectedPositions on each onRightClick.
     */
    private ArrayList<CityTopic> selectedTopics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_choose2);
        this.listView = (ListView) findViewById(R.id.list_view);

        // When the arguments are invalid, the activity finishes before any views are set up or any
        // request is sent.
        if (readArguments()) {
            setupViews();
            loadInitial();
        }else{
            finish();
        }

    }

    private boolean readArguments() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            return false;
        } else {
            // -1 is both the default and the rejected value, so a missing id and an explicit -1
            // both fail.
            plateId = args.getInt("id", -1);
            if (plateId == -1) {
                return false;
            }

            title = args.getString("title");
            if (TextUtils.isEmpty(title)) {
                return false;
            }

            // Positions are added to the existing list instead of replacing it, so the field stays
            // non-null when the extra is absent.
            if(args.getIntegerArrayList("list")!=null){
                this.selectedPositions.addAll(args.getIntegerArrayList("list"));
            }

            return true;
        }
    }

    private void loadInitial() {
        // When offline, the error state is shown and no request is sent; nothing here retries
        // later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error);
            showErrorState();
        } else {
            showContentState();

            // Passing true makes CityTopicRequest replace the items and reapply the incoming
            // selections.
            requestTopics(true);
        }
    }

    private void setupViews() {

        setTitleMiddleText(title+"话题");
        setTitleLeftIcon(R.drawable.selector_back);
        setTitleRightText("完成");

        setDividerHeight(R.color.pages_divider_color);
        // 加载更多的实现
        adapter = new TopicAdapter(this);
        // The flag starts false until the first response sets it from the page size.
        adapter.setHasError(false);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

    }
    private void requestTopics(boolean refresh) {
        // Values are stored as strings because getParams must return a Map of String to String.
        Map params = new HashMap();
        params.put("plate_id", plateId + "");
        params.put("page", page + "");
        params.put("pcount", PAGE_SIZE + "");

        String url = ApiEndpoints.circleRocmTopicListUrl;
        CityTopicRequest request = new CityTopicRequest(this, Request.Method.POST,
                url, "topic", params, refresh);

        request.execute();
    }

    @Override
    public void onRightClick(){
        // With nothing selected, the right click does nothing and the activity stays open.
        if(selectedPositions==null || selectedPositions.isEmpty()){
            return;
        }

        selectedTopics.clear();
        // Positions are read in list order, so the topics list follows the same order as the
        // positions list.
        for(Integer position:selectedPositions){
            // One out-of-range position aborts the whole action with no result set. For example,
            // position 30 with only 20 topics loaded.
            if(position >= adapter.getSize()){
                return;
            }
            selectedTopics.add(adapter.getItem(position));
        }

        Intent data = new Intent();
        // Both lists go into the result intent, in matching order.
        data.putIntegerArrayListExtra("positions",selectedPositions);
        data.putParcelableArrayListExtra("topics", selectedTopics);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Both scroll callbacks are empty, so scrolling starts no request from this class.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Renders each topic row from the adapter's items and styles its button by the item's isChoose
     * flag.
     */
    class TopicAdapter extends LoadMoreAdapter<CityTopic> {
        final TopicChooseActivity activity = TopicChooseActivity.this;

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A view without a tag is inflated anew rather than cast, so only views this method
            // tagged are reused.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_topic2, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            CityTopic item = items.get(position);
            ImageLoader.loadImage(context, item.getImage(), holder.image);
            holder.titleView.setText(item.getTitle());
            holder.joinNumView.setText(item.getJoin_num() + "人参与");
            // isChoose is set by CityTopicRequest on a refresh. A new TopicChooseClickListener is
            // bound on every bind, so a recycled view acts on the item, holder and position it now
            // shows.
            if (item.isChoose) {
                holder.chooseButton.setText("已选择");
                holder.chooseButton.setTextColor(Color.parseColor("#999999"));
                holder.chooseButton.setBackgroundDrawable(TopicChooseActivity.this.getResources().getDrawable(R.drawable.bg_btn_selected));
            } else {
                holder.chooseButton.setText("选择");
                holder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
                holder.chooseButton.setBackgroundDrawable(TopicChooseActivity.this.getResources().getDrawable(R.drawable.bg_btn));
            }
            // 参数传holder
            holder.chooseButton.setOnClickListener(new TopicChooseClickListener(this, item, holder, position));

            return view;
        }

        class ViewHolder {
            ImageView image;
            TextView titleView;
            TextView joinNumView;
            TextView chooseButton;

            public ViewHolder(View view) {
                image = (ImageView) view.findViewById(R.id.image);
                titleView = (TextView) view.findViewById(R.id.title);
                joinNumView = (TextView) view.findViewById(R.id.join_num);
                chooseButton = (TextView) view.findViewById(R.id.choose_button);
            }


        }


    }


}
