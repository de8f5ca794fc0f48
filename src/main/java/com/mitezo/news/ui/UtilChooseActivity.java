/*
 * Shows a paged list of topics for one plate, lets the user choose some, and returns the choice to
 * the caller. onCreate reads the plate id, the title and any preselected positions from the
 * extras, and finishes when the id or title is missing. Otherwise it builds the adapter and list,
 * then loads page one if a network is available. Each row's button follows its topic's isChoose
 * flag, and the right title action turns the chosen positions into topic objects and returns both
 * lists.
 */
package com.mitezo.news.ui;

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
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UtilChooseActivity extends BaseActivity implements AbsListView.OnScrollListener {
    TopicAdapter adapter;
    /**
     * Page number sent with each topic request, starting at 1.
     */
    int page = 1;
    private int plateId;
    private String title;
    /**
     * Adapter positions of chosen rows, seeded from the "list" extra; onRightClick fetches topics
     * from the adapter at these positions.
     */
    ArrayList<Integer> selectedPositions = new ArrayList<>();
    private java.util.ArrayList<CityTopic> selectedTopics = new ArrayList<>();

    class TopicAdapter extends LoadMoreAdapter<CityTopic> {
        final UtilChooseActivity activity = UtilChooseActivity.this;

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A recycled view without a holder tag is treated like no view and inflated afresh.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(this.context).inflate(R.layout.item_util_choose_item, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            CityTopic item = this.items.get(i);
            ImageLoader.loadImage(this.context, item.getImage(), viewHolder.cover);
            viewHolder.titleView.setText(item.getTitle());
            viewHolder.joinCountView.setText(item.getJoin_num() + "人参与");
            // Both branches set the text, color and background, so a recycled row never keeps the
            // previous topic's look.
            if (item.isChoose) {
                viewHolder.chooseButton.setText("已选择");
                viewHolder.chooseButton.setTextColor(Color.parseColor("#999999"));
                viewHolder.chooseButton.setBackgroundDrawable(UtilChooseActivity.this.getResources().getDrawable(R.drawable.bg_e8));
            } else {
                viewHolder.chooseButton.setText("选择");
                viewHolder.chooseButton.setTextColor(Color.parseColor("#FFFFFF"));
                viewHolder.chooseButton.setBackgroundDrawable(UtilChooseActivity.this.getResources().getDrawable(R.drawable.bg_green_9));
            }
            // A new listener is bound on every call, carrying this row's topic, holder and
            // position.
            viewHolder.chooseButton.setOnClickListener(new UtilChooseClickListener(this, item, viewHolder, i));
            return view;
        }

        class ViewHolder {
            ImageView cover;
            TextView titleView;
            TextView joinCountView;
            TextView chooseButton;

            public ViewHolder(View view) {
                this.cover = (ImageView) view.findViewById(R.id.iv_util_image);
                this.titleView = (TextView) view.findViewById(R.id.tv_util_title);
                this.joinCountView = (TextView) view.findViewById(R.id.tv_location);
                this.chooseButton = (TextView) view.findViewById(R.id.tv_choose_button);
            }
        }
    }

    ListView listView;

    /**
     * Both scroll callbacks are empty, so the activity registers itself but does not react to
     * scrolling.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    /**
     * Sets up the title bar, the adapter and the list. It must run before
     * loadTopics, whose response fills the adapter.
     */
    private void setupViews() {
        setTitleMiddleText("添加应用");
        setTitleLeftIcon(R.drawable.back_arrow_green);
        setDividerHeight(R.dimen.title_divider_height);
        this.adapter = new TopicAdapter(this);
        this.adapter.setHasError(false);
        this.listView.setOnScrollListener(this);
        this.listView.setAdapter(this.adapter);
    }

    private boolean readArguments() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        // -1 is the default for a missing id and is rejected, as is a missing or empty title.
        this.plateId = extras.getInt("id", -1);
        if (this.plateId == -1) {
            return false;
        }
        this.title = extras.getString("title");
        if (TextUtils.isEmpty(this.title)) {
            return false;
        }
        // Preselected positions are optional; when present they are appended to selectedPositions.
        if (extras.getIntegerArrayList("list") != null) {
            this.selectedPositions.addAll(extras.getIntegerArrayList("list"));
        }
        return true;
    }

    private void checkNetworkAndLoad() {
        // Without a network no request is sent: a toast and the error state are shown instead.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error);
            showErrorState();
            return;
        }
        showContentState();
        loadTopics(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_topic_choose);
        this.listView = (ListView) findViewById(R.id.common_listView);
        if (readArguments()) {
            setupViews();
            checkNetworkAndLoad();
            return;
        }
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    private void loadTopics(boolean refresh) {
        Map<String, String> params = new HashMap<>();
        // All values are sent as strings; plate_id and page come from the fields, and pcount is
        // fixed at 20.
        params.put("plate_id", "" + this.plateId);
        params.put("page", "" + this.page);
        params.put("pcount", "20");
        new UtilChooseTopicRequest(this, Request.Method.POST, ApiEndpoints.circleRocmTopicListUrl, "topic", params, refresh).execute();
    }

    @Override
    public void onRightClick() {
        ArrayList<Integer> arrayList = this.selectedPositions;
        // With nothing chosen the tap does nothing and the screen stays open.
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<Integer> it = this.selectedPositions.iterator();
            while (it.hasNext()) {
                // Each stored position must index a loaded adapter row, since getItem is called
                // with it directly.
                this.selectedTopics.add(this.adapter.getItem(it.next().intValue()));
            }
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("positions", this.selectedPositions);
            intent.putParcelableArrayListExtra("topics", this.selectedTopics);
            // -1 is Activity.RESULT_OK; the caller receives the positions and the matching topics
            // as parcelable lists.
            setResult(-1, intent);
            finish();
        }
    }
}
