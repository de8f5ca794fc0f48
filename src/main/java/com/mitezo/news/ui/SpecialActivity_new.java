/*
 * Shows a topic's detail screen with a header (cover image, description, tag strip, score row), a
 * news list and a bottom bar. onCreate finds the views, registers with the event bus and reads the
 * "cid" and "title" extras that start() supplies; with valid extras it sets up the views and POSTs
 * the cid through SpecialTopicDetailRequest, and otherwise it finishes. bindHeader, bindContent
 * and bindBottomBar render the shared detail field into those areas. Follow, collect and share
 * results arrive as event bus events and update detail and the buttons. openNews routes a tapped
 * item by its modelid. scrollToPosition and ScrollToPendingListener together bring a list item to
 * the top, which can take two steps.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.data.model.detail.SpecialDetail;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.ShareSuccessEvent;
import com.mitezo.news.manager.ClaimManager;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.ShareManager;
import com.mitezo.news.ui.adapter.SpecialDetailAdapter;
import com.mitezo.news.ui.adapter.SpecialNewsAdapter;
import com.mitezo.news.ui.view.GetSuccessDialog;
import com.mitezo.news.ui.view.PageBottomBar;
import com.mitezo.news.ui.view.ShareDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Map;

public class SpecialActivity_new extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the "cid" extra and replaced by openNews when a modelid 5 item is tapped, so the
     * next load fetches that topic.
     */
    private long specialId;
    private String title;
    ImageView backButton;
    TextView titleTv;
    ImageView shareButton;
    ImageView collectButton;
    RecyclerView recyclerView;
    RelativeLayout scoreLayout;

    ImageView coverImage;
    ImageView badgeImage;
    TextView subtitleTv;
    TextView authorTv;
    TextView timeTv;
    TextView followButton;
    TextView descTv;
    LinearLayout descLayout;

    TagFlowLayout tagLayout;

    AppBarLayout appBar;
    View dividerView;
    View spacerView;
    PageBottomBar bottomBar;
    /**
     * Passed unchanged to the bottom bar in bindBottomBar.
     */
    private int commentType = 4;
    private HashMap<Integer, Integer> positionMap;

    LoginManager commonManager;
    private ClaimManager specialManager;

    GetSuccessDialog successDialog;
    ShareDialog shareDialog;
    //数据
    SpecialDetail detail;
    //adapters
    SpecialNewsAdapter newsAdapter;
    /**
     * Used in place of newsAdapter when the topic has categories; bindContent attaches only one of
     * the two to the list.
     */
    private SpecialDetailAdapter specialAdapter;
    private CollectManager collectManager;
    /**
     * Kept as a field so the scroll code can ask it for the first and last visible positions.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Does nothing before detail loads. Otherwise it disables the button until an AddCollectEvent
     * or DelCollectEvent re-enables it; an is_faved of 1 removes the topic and any other value
     * adds it.
     */
    private void toggleCollect() {
        if (detail == null) {
            return;
        }
        collectButton.setEnabled(false);
        if (collectManager == null) {
            collectManager = CollectManager.getInstance();
        }
        if (detail.is_faved == 1) {
            collectManager.removeCollect(this, detail.id);
        } else {
            collectManager.addCollect(this, detail.id);
        }
    }

    private void initViews() {
        Point screenSize = DeviceUtil.getScreenSize((Context) this);
        titleTv.setMaxWidth(screenSize.x / 2);
        titleTv.setText("专题详情");
        // No adapter is set here; bindContent chooses one based on the loaded detail.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        scoreLayout.setOnClickListener(new SpecialClickListener(this));
    }

    /**
     * Succeeds only with a "cid" other than -1 and a non-empty "title"; for example cid 7 with no
     * title returns false, and onCreate finishes.
     */
    private boolean readArguments() {
        //读取专题ID
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        specialId = extras.getLong("cid", -1);
        if (specialId == -1) {
            return false;
        }
        title = extras.getString("title", "");
        if (TextUtils.isEmpty(title)) {
            return false;
        }
        return true;
    }

    private void loadData() {
        // Without a network it shows a toast and the error state and sends no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_unavailable);
            showErrorState();
            return;
        }
        showLoadingState();
        Map<String, String> params = new HashMap<String, String>();
        params.put("cid", "" + specialId);
        // openNews also calls this after changing specialId, so the same screen reloads with the
        // new topic.
        new SpecialTopicDetailRequest(this, Request.Method.POST, ApiEndpoints.specialGetUrl, "data", params).execute();
    }

    /**
     * Requires a loaded detail. A null desc or title becomes "" in place. The dialog is built
     * once, but its platform listener is replaced on every show.
     */
    private void showShareDialog() {
        if (detail != null) {
            detail.desc = detail.desc == null ? "" : detail.desc;
            detail.title = detail.title == null ? "" : detail.title;
            if (shareDialog == null) {
                shareDialog = ShareDialog.create(this);
            }
            shareDialog.setOnPlatformClickListener(new SpecialPlatformClickListener(this));
            shareDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_right_2:
                showShareDialog();
                break;
            case R.id.collect_im:
                toggleCollect();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        bottomBar = (PageBottomBar) findViewById(R.id.bottom_bar);
        backButton = findViewById(R.id.img_left);
        titleTv = findViewById(R.id.title);
        shareButton = findViewById(R.id.img_right_2);
        collectButton = findViewById(R.id.collect_im);
        recyclerView = findViewById(R.id.news_rv);
        scoreLayout = findViewById(R.id.rl_score);
        coverImage = findViewById(R.id.img_header);
        badgeImage = findViewById(R.id.img_dutyman_icon);
        subtitleTv = findViewById(R.id.tv_subtitle);
        authorTv = findViewById(R.id.tv_dutyman);
        timeTv = findViewById(R.id.tv_create_time);
        followButton = findViewById(R.id.btn_edit);
        descTv = findViewById(R.id.tv_content);
        descLayout = findViewById(R.id.ll_content_layout);
        tagLayout = findViewById(R.id.tfl_id);
        appBar = findViewById(R.id.abl_id);
        dividerView = findViewById(R.id.divider_id);
        spacerView = findViewById(R.id.view5);
        // Registration comes before the argument check, so onDestroy's unregister always has a
        // match, even on the finish path.
        EventBusHelper.register(this);
        if (readArguments()) {
            initViews();
            loadData();
            // Created only on the valid-arguments path; after finish() it stays null.
            positionMap = new HashMap<>();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * followButton becomes clickable again for every result. A follow counts only when the event
     * is ADD_SUCCESS, the result code maps to SUCCESS and shareId is non-empty; then is_follow
     * becomes 1, the button takes its followed look, and its clicks go to
     * AlreadyFollowedClickListener. A non-SUCCESS add shows a fixed failure toast; other event
     * codes show result.message when it is present.
     */
    public void onEvent(AttentionUserEvent event) {
        followButton.setClickable(true);
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                if (!TextUtils.isEmpty(event.shareId)) {
                    detail.is_follow = 1;
                    showToast("关注成功");
                    followButton.setText("已关注");
                    followButton.setTextColor(Color.parseColor("#999999"));
                    followButton.setOnClickListener(new AlreadyFollowedClickListener(this));
                    followButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_thin_bounded_button));
                }
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("关注失败");
            }
        }
    }

    @Override
    public void onRetryClick() {
        loadData();
    }

    @Override
    public void onEmptyClick() {
        loadData();
    }

    /**
     * Always re-enables the collect button. Only a confirmed success sets is_faved to 1 and shows
     * the selected icon; a success event with a non-SUCCESS result changes nothing and shows no
     * toast.
     */
    public void onEvent(AddCollectEvent event) {
        collectButton.setEnabled(true);
        hideLoading();
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 1;
                collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_p));
                Toast.makeText(this, R.string.collect_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.collect_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same pattern for removal: a confirmed result sets is_faved to 0 and shows the unselected
     * icon.
     */
    public void onEvent(DelCollectEvent event) {
        collectButton.setEnabled(true);
        hideLoading();
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            if (ResultCode.fromCode(this, event.result.code) == ResultCode.SUCCESS) {
                detail.is_faved = 0;
                collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_n));
                Toast.makeText(this, R.string.collect_remove_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.collect_remove_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records a forward for the loaded topic on each ShareSuccessEvent received while the activity
     * is registered; before detail loads it does nothing. The id is sent as text, e.g. 42 as "42".
     */
    public void onEvent(ShareSuccessEvent event) {
        if (detail != null) {
            ShareManager.recordForward("" + detail.id);
        }
    }

    /**
     * detail and detail.score must be non-null; ClaimManager is fetched once and the outcome is
     * delivered to SpecialTopicScoreListener.
     */
    final void claimScore() {
        if (specialManager == null) {
            specialManager = ClaimManager.getInstance();
        }
        specialManager.claim(detail.id, detail.score.id, new SpecialTopicScoreListener(this));
    }

    /**
     * Set when a scroll target lay below the visible range; the next onScrolled callback clears it
     * and finishes that scroll.
     */
    private boolean scrollPending;
    /**
     * Adapter position that ScrollToPendingListener aligns to the top.
     */
    int pendingPosition;

    /**
     * Aims to put the item at newPosition at the top of the list. At or above the first visible
     * position, the list's own scrollToPosition brings it in at the top. Inside the visible range
     * it scrolls by that child's top offset: with first 3, last 8 and newPosition 5, child index 2
     * with its top at 240 px gives scrollBy(0, 240).
     */
    final void scrollToPosition(int newPosition) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        //check visibility of item at newPosition
        if (newPosition <= firstVisible) {//newPosition in invisibleTop
            recyclerView.scrollToPosition(newPosition);
        } else if (newPosition <= lastVisible) {//newPosition in visible range
            //item to scroll
            View itemToScroll = recyclerView.getChildAt(newPosition - firstVisible);
            int deltaY = itemToScroll.getTop();
            recyclerView.scrollBy(0, deltaY);
        } else {//newPosition in invisibleBottom
            // A later position only scrolls into view at the bottom (e.g. 12 with first 3 and last
            // 8), so the pending flag asks the listener for a second step.
            recyclerView.scrollToPosition(newPosition);//move it on top
            //set & record pending scroll action
            scrollPending = true;
        }
    }

    /**
     * Picks the list layout from the categories. With none, a flat SpecialNewsAdapter shows
     * detail.news. With any, SpecialDetailAdapter shows xin_news, built with special_status, and
     * the pending-scroll listener is attached. Each call makes a fresh adapter, so a reload from
     * openNews replaces the old list. detail must be non-null.
     */
    final void bindContent() {
        if (detail.cates == null || detail.cates.isEmpty()) {
            newsAdapter = new SpecialNewsAdapter(this);
            recyclerView.setAdapter(newsAdapter);
            newsAdapter.setNewsList(detail.news);
            newsAdapter.setFooterState(2);
            newsAdapter.setOnItemClickListener(new SpecialItemClickListener(this));
        } else {
            specialAdapter = new SpecialDetailAdapter(this, detail.special_status);
            recyclerView.setAdapter(specialAdapter);
            specialAdapter.setNews(detail.xin_news);
            recyclerView.setOnScrollListener(new ScrollToPendingListener());
            specialAdapter.setLoadState(2);
            specialAdapter.setListener(new SpecialNewsClickListener(this));
        }
    }

    /**
     * Gives the bottom bar the loaded detail and then the fixed comment type.
     */
    final void bindBottomBar() {
        bottomBar.bindDetail(detail);
        bottomBar.setCommentType(commentType);
    }

    /**
     * Only the collect icon check tolerates a null detail; every later step dereferences it. The
     * score row appears only when a score exists, and the description block only for a non-empty
     * desc.
     */
    final void bindHeader() {
        if (detail != null && detail.is_faved == 1) {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_p));
        } else {
            collectButton.setImageDrawable(getResources().getDrawable(R.drawable.title_icon_collect_n));
        }

        if (detail.score != null) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }

        // The cover is loaded as a bitmap and handed to SpecialImageTarget rather than set
        // straight into a view.
        Glide.with(this).asBitmap().load(detail.special_image)
                .into(new SpecialImageTarget(this));

        if (detail.desc != null && !TextUtils.isEmpty(detail.desc)) {
            descLayout.setVisibility(View.VISIBLE);
            descTv.setText(detail.desc);
        } else {
            descLayout.setVisibility(View.GONE);
        }

        // Tags need non-empty cates and a special_status other than 1, so a topic with categories
        // and status 1 gets the grouped list from bindContent but no tag strip.
        if (detail.cates != null && !detail.cates.isEmpty() && detail.special_status != 1) {
            tagLayout.setAdapter(new SpecialTagAdapter(this, detail.cates));
            tagLayout.setVisibility(View.VISIBLE);
            tagLayout.setOnTagClickListener(new SpecialTagClickListener(this));
            tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SpecialLayoutListener(this));
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes by modelid. 5 reloads this screen with contentid as the new topic id and starts no
     * new activity; 6, 2, 4, 7 and 8 open their own activities; 3 passes news.url and the title to
     * CusWebViewActivity; any other value opens NewsPageActivity. For example, modelid 4 with
     * contentid 17 starts VideoPageActivity with 17.
     */
    void openNews(SpecialDetail.News news) {
        if (news.modelid == 5) {
            specialId = Long.valueOf(news.contentid);
            loadData();
        } else if (news.modelid == 6) {
            ZhiboActivity.start4(this, Long.valueOf(news.contentid));
        } else if (news.modelid == 2) {
            ImagePageActivity.start(this, Long.valueOf(news.contentid));
        } else if (news.modelid == 4) {
            VideoPageActivity.start(this, Long.valueOf(news.contentid));
        } else if (news.modelid == 7) {
            StrategyPageActivity.start(this, Long.valueOf(news.contentid), news.share_url, news.title);
        } else if (news.modelid == 8) {
            StoreDetailActivity.start(this, news.contentid);
        } else if (news.modelid == 3) {
            CusWebViewActivity.openPage(this, news.url, news.title);
        } else {
            NewsPageActivity.start(this, Long.valueOf(news.contentid), news.share_url, news.title);
        }
    }

    /**
     * Finishes a scroll that scrollToPosition began for a target below the screen. The flag is
     * cleared before acting, so the onScrolled call caused by its own scrollBy cannot repeat the
     * step. If pendingPosition is still off screen, the pending scroll is dropped.
     */
    class ScrollToPendingListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {//scroll to pending scroll position
                scrollPending = false;//clear pending scroll flag
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int childIndex = pendingPosition - firstVisible;
                if (childIndex >= 0 && childIndex < SpecialActivity_new.this.recyclerView.getChildCount()) {//item at pendingPosition is visible now
                    //item to scroll
                    View itemToScroll = SpecialActivity_new.this.recyclerView.getChildAt(childIndex);
                    int deltaY = itemToScroll.getTop();
                    SpecialActivity_new.this.recyclerView.scrollBy(0, deltaY);
                }
            }
        }
    }

    /**
     * Builds the "cid" and "title" extras that readArguments requires; an empty title makes the
     * new screen close at once. FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an
     * Activity.
     */
    public static void start(Context context, long cid, String title) {
        Bundle data = new Bundle();
        data.putLong("cid", cid);
        data.putString("title", title);
        Intent intent = new Intent(context, SpecialActivity_new.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(data);
        context.startActivity(intent);
    }
}
