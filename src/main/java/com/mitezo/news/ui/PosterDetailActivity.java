/*
 * Shows one poster post with its comments and lets the reader comment, reply, collect, like,
 * share, delete or report it. The post id and an ops flag come from the launching Intent built by
 * start; without an id the screen closes. Detail and comment loads go through PosterDetailRequest
 * and PosterCommentListRequest, each given this activity. Results of follow, like, award, collect
 * and comment actions arrive as event-bus onEvent calls, and several of them reload the detail.
 * Owner-only controls are toggled by comparing the signed-in user's id with the post author's id.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.badoo.mobile.util.WeakHandler;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.CommentResult;
import com.mitezo.news.data.model.User;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.group.MultipleImage;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.event.AddCollectEvent;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.AwardEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.event.DelCollectEvent;
import com.mitezo.news.event.PosterRecommendEvent;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.adapter.PosterContentAdapter;
import com.mitezo.news.ui.view.PosterRejectDialog;
import com.mitezo.news.ui.view.ReportSettingDialog;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.DensityUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PosterDetailActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView replyButton;
    ImageView collectIcon;
    ImageView likeIcon;
    ImageView shareIcon;
    TextView countText;
    View commentEntry;
    View deleteView;
    ImageView backIcon;
    View headerView;
    ImageView moreIcon;

    PosterContentAdapter adapter;

    private ReportSettingDialog reportSettingDialog;

    /**
     * Read from the "ops" extra, default true. When false, comment, reply, collect, like and share
     * are refused before any login check.
     */
    boolean opsEnabled;
    /**
     * onClick and the collect handlers read id, is_fav and is_like from this without null checks,
     * so those paths expect it to hold the loaded post.
     */
    PosterContent content;

    private String postId;

    ShareDialog shareDialog;

    private CommentDialog shareReplyDialog;

    /**
     * Delayed retry tasks are posted through a WeakHandler rather than a plain Handler.
     */
    private WeakHandler mHandler = new WeakHandler();
    private boolean replyPending = false;

    LoginManager accountManager;
    /**
     * Fetched from LoginManager on first need and then reused, so later clicks compare against the
     * same cached user.
     */
    User currentUser;

    /**
     * Comment page sent as "page". Every refresh and every reload after a successful action resets
     * it to 2, not 1.
     */
    int page = 2;

    PosterRejectDialog rejectDialog;

    /**
     * Guards loadInitialComments so the first comment batch is requested at most once.
     */
    boolean commentsLoaded = false;
    /**
     * Id of the post whose like this screen started. PosterRecommendEvent shows its toast only
     * when the event's shareId matches this value.
     */
    private String pendingShareId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_detail);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.replyButton = (TextView) findViewById(R.id.text_reply);
        this.collectIcon = (ImageView) findViewById(R.id.image_collect);
        this.likeIcon = (ImageView) findViewById(R.id.image_like);
        this.shareIcon = (ImageView) findViewById(R.id.image_share);
        this.countText = (TextView) findViewById(R.id.text_comment_count);
        this.commentEntry = findViewById(R.id.comment_entry);
        this.deleteView = findViewById(R.id.delete_text);
        this.backIcon = (ImageView) findViewById(R.id.image_back);
        this.headerView = findViewById(R.id.header_view);
        this.moreIcon = (ImageView) findViewById(R.id.image_more);
        // Registered before the extras check, so even the finish path reaches the unregister in
        // onDestroy.
        EventBusHelper.register(this);
        if (readIntentExtras()) {
            setupViews();
            loadPost();
            accountManager = LoginManager.getInstance(this);
            // accountManager is assigned only when the extras are valid. For a signed-out user the
            // owner controls start hidden: delete is hidden, while more and collect are shown.
            if (!accountManager.isLoggedIn()) {
                setOwnerControls(false);
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    private void setupViews() {
        // The header view is sized to the status-bar height, so the content starts below the
        // status bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getStatusBarHeight(this));
        headerView.setLayoutParams(lp);
        setupRefresh();
        adapter = new PosterContentAdapter(this);
        // The footer starts in state 2. loadInitialComments fires only once the footer is in state
        // 1.
        adapter.setFooterState(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The scroll listener and the comment listener are separate classes, and each one receives
        // this activity.
        recyclerView.addOnScrollListener(new PosterDetailScrollListener(this));

        adapter.setListener(new PosterDetailCommentListener(this));
        replyButton.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        commentEntry.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    private boolean readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return false;
        }
        // A missing or empty id makes this return false, and onCreate then finishes the screen.
        postId = bundle.getString("id", "");
        if (TextUtils.isEmpty(postId)) {
            return false;
        }
        opsEnabled = bundle.getBoolean("ops", true);
        return true;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity Context. The id
     * and ops values land in the extras that readIntentExtras reads.
     */
    public static void start(Context context, String postId, boolean opsEnabled) {
        Bundle bundle = new Bundle();
        bundle.putString("id", postId);
        bundle.putBoolean("ops", opsEnabled);
        Intent starter = new Intent(context, PosterDetailActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    private void loadPostDetail(boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        params.put("id", postId);
        // The "data" node name and isRefresh are passed through to PosterDetailRequest, which
        // handles the response.
        PosterDetailRequest request = new PosterDetailRequest(this, Request.Method.POST, ApiEndpoints.circlePostOneUrl, "data", params, isRefresh);
        request.execute();
    }

    /**
     * count is sent as "pcount" and also handed to the request. For example, the first
     * loadInitialComments call with page still at 2 asks for page 2, pcount 8, type 1 and this
     * post's id as cid.
     */
    private void loadCommentList(long count) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", postId + "");
        params.put("page", page + "");
        params.put("type", "1");
        params.put("pcount", count + "");
        PosterCommentListRequest request = new PosterCommentListRequest(this, Request.Method.POST, ApiEndpoints.commentListUrl, "", params, count);
        request.execute();
    }

    private void loadPost() {
        // When offline it shows a toast and the error state and sends no request. onRetryClick and
        // onEmptyClick both come back here.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error);
            showErrorState();
            return;
        }
        showContentState();
        loadPostDetail(true);
    }

    @Override
    public void onRefresh() {
        // check network
        if (checkNetworkOrRetry()) {
            page = 2;
            loadPostDetail(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_entry:  // to comment list
                // adapter.getContent() is dereferenced in every action branch, so these buttons
                // assume the detail is already bound to the adapter.
                if (!opsEnabled || adapter.getContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                // Opens the comment list with the post id, a fixed 1, the creator's uid as a
                // string, and 0.
                CommentListActivity.start(this, content.id, 1, String.valueOf(content.create_uid), 0);
                break;
            case R.id.text_reply:
                if (!opsEnabled || adapter.getContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能评论");
                    return;
                }
                // Signed-out users go to login with a callback object. Signed-in users first have
                // the owner controls refreshed, then the reply dialog opens.
                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    LoginActivity.startWithCallback(this, new PosterLoginCallback(this));
                } else {
                    if (currentUser == null) {
                        currentUser = LoginManager.getInstance(this).getUser();
                    }
                    // The owner check compares the cached user's string id with the author id
                    // converted by String.valueOf. The same check repeats in the collect, like and
                    // delete paths.
                    if (currentUser.id.equals(String.valueOf(adapter.getContent().user.id))) {
                        setOwnerControls(true);
                    } else {
                        setOwnerControls(false);
                    }
                    showReplyDialog();
                }
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.image_collect:
                if (!opsEnabled || adapter.getContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能收藏");
                    return;
                }

                if (!LoginManager.getInstance(this).isLoggedIn()) {
                    LoginActivity.startWithCallback(this, new PosterLoginCheck(this));
                } else {
                    if (currentUser == null) {
                        currentUser = LoginManager.getInstance(this).getUser();
                    }
                    if (currentUser.id.equals(String.valueOf(adapter.getContent().user.id))) {
                        setOwnerControls(true);
                    } else {
                        setOwnerControls(false);
                    }
                    // is_fav decides between remove and add. The flag and icon change only later,
                    // in the AddCollectEvent or DelCollectEvent handler, and only on SUCCESS.
                    if (content.is_fav) {
                        CollectManager.getInstance().removeCollect(this, content.id, 2);
                    } else {
                        CollectManager.getInstance().addCollect(this, content.id, 2);
                    }
                }
                break;
            // image_more and delete_text share onRightClick, which chooses between delete and
            // report by ownership.
            case R.id.image_more:
            case R.id.delete_text:   // delete
                onRightClick();
                break;
            case R.id.image_like:
                if (!opsEnabled || adapter.getContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能点赞");
                    return;
                }

                // An already-liked post only gets a toast, with no login check and no request.
                if (content.is_like) {
                    showToastRes(R.string.poster_already_praised);
                } else {
                    if (!LoginManager.getInstance(this).isLoggedIn()) {
                        LoginActivity.startWithCallback(this, new PosterLoginCheck(this));
                    } else {
                        if (currentUser == null) {
                            currentUser = LoginManager.getInstance(this).getUser();
                        }
                        if (currentUser.id.equals(String.valueOf(adapter.getContent().user.id))) {
                            setOwnerControls(true);
                        } else {
                            setOwnerControls(false);
                        }
                        // pendingShareId is set before the request so that the matching
                        // PosterRecommendEvent can tell this like apart from others.
                        pendingShareId = String.valueOf(content.id);
                        SocialManager.getInstance().collect(content.id + "");
                    }
                }
                break;
            case R.id.image_share:
                if (!opsEnabled || adapter.getContent().reject == 1) {
                    return;
                }

                if (adapter.getContent().reject == 1) {
                    showToast("您的帖子还未通过审核，不能分享");
                    return;
                }
                showShareDialog();
                break;
        }
    }


    /**
     * Handles every SendCommentEvent. The loading indicator is hidden even while paused, but
     * toasts and the reload happen only while resumed.
     */
    public void onEvent(SendCommentEvent event) {
        hideLoading();
        if (!resumed) return;
        if (event.code == SendCommentEvent.SEND_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                CommentResult commentResult = (CommentResult) event.result.data;
                // The server's msg replaces the default success text when it is non-empty.
                Toast.makeText(this, TextUtils.isEmpty(commentResult.msg) ? getString(R.string.reply_success) : commentResult.msg, Toast.LENGTH_SHORT).show();
                // After a successful comment the detail is reloaded, with page reset to 2.
                page = 2;
                loadPostDetail(true);
            } else {
                if (!TextUtils.isEmpty(event.result.message)) {
                    Toast.makeText(this, event.result.message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.reply_fail, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this, R.string.reply_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                // Follow success is applied only when the event carries a shareId. It sets follow
                // status 0 on the adapter, while a successful unfollow below sets 1.
                if (!TextUtils.isEmpty(event.shareId)) {
                    showToast("关注成功");
                    adapter.setFollowStatus(0);
                }
            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast("您已关注该用户");
            } else {
                showToast("关注失败");
            }
        } else {
            // Failure events may carry no result, so the null check comes before the message is
            // read.
            if (event.result == null || TextUtils.isEmpty(event.result.message)) {
                showToast("关注失败");
            } else {
                showToast(event.result.message);
            }
        }
    }

    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                showToast("取消关注成功");
                adapter.setFollowStatus(1);
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result == null || TextUtils.isEmpty(event.result.message)) {
                showToast("取消关注失败");
            } else {
                showToast(event.result.message);
            }
        }
    }

    /**
     * Only a SUCCESS award result reloads the detail; other outcomes change nothing here.
     */
    public void onEvent(AwardEvent event) {
        if (event.code == AwardEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                loadPostDetail(true);
            }
        }
    }

    public void onEvent(PosterRecommendEvent event) {
        if (event.code == PosterRecommendEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                // On a like success, the toast needs shareId to match pendingShareId, but any
                // non-empty shareId triggers a reload with page reset to 2.
                if (!TextUtils.isEmpty(event.shareId)) {
                    if (TextUtils.isEmpty(event.message)) {
                        event.message = "点赞成功";
                    }
                    if (pendingShareId.equals(event.shareId)) {
                        showToast(event.message);
                    }
                    page = 2;
                    loadPostDetail(true);
                }

            } else if (resultCode == ResultCode.ERROR_CODE) {
                showToast("您已关注该用户");
            } else {
                showToast("关注失败");
            }
        } else {
            if (event.result == null || TextUtils.isEmpty(event.result.message)) {
                if (pendingShareId.equals(event.shareId)) {
                    showToast("点赞失败");
                }
            } else {
                if (pendingShareId.equals(event.shareId)) {
                    showToast(event.result.message);
                }
            }
        }
        // Reset after each event, including unrelated ones, so a matching event can toast only if
        // it is the first to arrive after the like.
        pendingShareId = "";
    }

    public void onEvent(AddCollectEvent event) {
        if (event.code == AddCollectEvent.ADD_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                // The local flag and icon change only on a SUCCESS code. An ADD_SUCCESS event with
                // any other code shows nothing.
                content.is_fav = true;
                collectIcon.setImageResource(R.drawable.icon_item_poster_collected);
                Toast.makeText(PosterDetailActivity.this, R.string.collect_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PosterDetailActivity.this, R.string.collect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEvent(DelCollectEvent event) {
        if (event.code == DelCollectEvent.DEL_SUCCESS) {
            ResultCode resultCode = ResultCode.fromCode(this, event.result.code);
            if (resultCode == ResultCode.SUCCESS) {
                content.is_fav = false;
                collectIcon.setImageResource(R.drawable.icon_item_poster_collect);
                Toast.makeText(PosterDetailActivity.this, R.string.collect_cancel_success, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(PosterDetailActivity.this, R.string.collect_cancel_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirrors content.is_fav onto the collect icon; content must be non-null.
     */
    final void updateCollectIcon() {
        if (content.is_fav) {
            collectIcon.setImageResource(R.drawable.icon_item_poster_collected);
        } else {
            collectIcon.setImageResource(R.drawable.icon_item_poster_collect);
        }
    }

    /**
     * Mirrors content.is_like onto the like icon; content must be non-null.
     */
    final void updateLikeIcon() {
        if (content.is_like) {
            likeIcon.setImageResource(R.drawable.icon_item_poster_liked);
        } else {
            likeIcon.setImageResource(R.drawable.icon_item_poster_like);
        }
    }

    /**
     * Zero or negative counts hide the label. For example, 0 hides it and 12 shows "12".
     */
    void showCommentCount(long count) {
        if (count <= 0) {
            countText.setVisibility(View.GONE);
        } else {
            countText.setVisibility(View.VISIBLE);
            countText.setText(count + "");
        }
    }

    @Override
    public void onRetryClick() {
        loadPost();
    }

    @Override
    public void onEmptyClick() {
        loadPost();
    }

    @Override
    public void onRightClick() {
        // Signed-out users get nothing. The author gets a delete confirmation handled by
        // PosterDetailDialogCallback; anyone else gets the report dialog.
        if (accountManager.isLoggedIn()) {
            if (currentUser == null) {
                currentUser = LoginManager.getInstance(this).getUser();
            }
            if (currentUser.id.equals(String.valueOf(adapter.getContent().user.id))) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.content("确定要删除吗？");
                builder.cancelable(true);
                builder.positiveText(R.string.ok_btn);
                builder.negativeText(R.string.no_btn);
                builder.callback(new PosterDetailDialogCallback(this));
                builder.show();
            } else {
                // The report dialog is created once and reused, and its report args are refreshed
                // to the current author and post each time.
                if (reportSettingDialog == null) {
                    reportSettingDialog = ReportSettingDialog.newInstance(this);
                    reportSettingDialog.setSubmitListener(new PosterDetailReportListener(this));
                }
                reportSettingDialog.setReportArgs(adapter.getContent().user.id, adapter.getContent().id);
                reportSettingDialog.show();
            }
        }
    }

    final void loadInitialComments() {
        // Runs only when the adapter footer is in state 1 and no initial load has run. The flag is
        // set before the request, so repeated calls do not queue more loads.
        if (adapter.getFooterState() == 1 && !commentsLoaded) {
            commentsLoaded = true;
            loadCommentList(8);
        }
    }

    /**
     * When offline, a PosterDetailRefreshTask is posted after 200 ms and false is returned, so
     * onRefresh skips its load.
     */
    private boolean checkNetworkOrRetry() {
        boolean networkIsOn = NetworkUtils.isNetworkAvailable(this);
        if (!networkIsOn) {
            PosterDetailRefreshTask task = new PosterDetailRefreshTask(this);
            mHandler.postDelayed(task, 200);
        }
        return networkIsOn;
    }

    /**
     * Sends the post-delete request for the adapter's post id, with an empty node name, through
     * DeletePosterRequest.
     */
    final void requestPostInfo() {
        String deleteUrl = ApiEndpoints.circlePostsDelUrl;
        String method = "";
        Map params = new HashMap<>();
        params.put("id", adapter.getContent().id + "");
        DeletePosterRequest deletePosterRequest = new DeletePosterRequest(this, Request.Method.POST, deleteUrl, method, params);
        deletePosterRequest.execute();
    }

    final void showReplyDialog() {
        if (shareReplyDialog == null) {
            shareReplyDialog = CommentDialog.create(this);
        }
        // postId is parsed with Long.valueOf, so a non-numeric id extra throws
        // NumberFormatException here.
        shareReplyDialog.setupForComment(Long.valueOf(postId), 0, adapter.getContent().create_uid);
        shareReplyDialog.show();
    }

    /**
     * Reuses the same CommentDialog as showReplyDialog, reconfigured to reply to the given comment
     * and its author.
     */
    void showReplyToComment(Comment comment, PosterContent content) {
        if (shareReplyDialog == null) {
            shareReplyDialog = CommentDialog.create(this);
        }
        shareReplyDialog.setupForReply(Long.valueOf(comment.cid), Long.valueOf(comment.id), comment.user.name, content.create_uid);
        replyPending = true;
        shareReplyDialog.show();
    }

    private void showShareDialog() {
        // Missing fields are filled in on the adapter's own content object before sharing. Null
        // text becomes empty, an empty share URL gets a fixed default, and an empty image list
        // gets one entry with an empty image path.
        PosterContent content = adapter.getContent();
        if (content != null) {
            if (content.content == null) {
                content.content = "";
            }

            if (content.share_url == null || content.share_url.isEmpty()) {
                content.share_url = "http://www.baidu.com";
            }

            if (content.image == null || content.image.size() == 0) {
                content.image = new ArrayList<MultipleImage>();
                MultipleImage image = new MultipleImage();
                image.image = "";
                content.image.add(image);
            }
            if (shareDialog == null) {
                shareDialog = ShareDialog.create(this);
            }
            // A new NewsContent listener is set on each call, so the reused dialog always shares
            // the current content.
            shareDialog.setOnPlatformClickListener(new NewsContent(this, content));
            shareDialog.show();
        }
    }

    /**
     * true shows delete and hides more and collect; false does the opposite.
     */
    void setOwnerControls(boolean enabled) {
        if (enabled) {
            deleteView.setVisibility(View.VISIBLE);
            moreIcon.setVisibility(View.GONE);
            collectIcon.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.GONE);
            moreIcon.setVisibility(View.VISIBLE);
            collectIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        this.immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }
}
