/*
 * Shows one politics item's detail and its paged comments in a pull-to-refresh list, and handles
 * the support, share and comment actions. onCreate binds the views, registers for
 * SendCommentEvent, builds the list through initViews and then requests the detail. A
 * pull-to-refresh and a posted comment both go through onRefresh, which requests the detail again
 * and resets the page counter. The scroll listener calls loadNextPage, which checks the adapter's
 * footer state before asking for the next comment page. The click handlers and updateSupportIcon
 * share the detail field, and while it is null, support and share taps do nothing.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.politics.PoliticsDetail;
import com.mitezo.news.event.SendCommentEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.politics.adpter.PoliticsDetailAdapter;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class PoliticsDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Title from the launch intent, shown in the title bar and passed as the share title.
     */
    private String title;

    @BindView(R.id.recycler_politics)
    RecyclerView recyclerPolitics;

    /**
     * Item id from the "politics_id" extra, or 0 when the extra is absent; it is sent as "id" with
     * detail and comment requests and as "cid" with the support request.
     */
    private int politicsId;


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.supportView)
    ImageView supportView;

    @BindView(R.id.shareImg)
    ImageView shareImg;

    PoliticsDetailAdapter adapter;

    PoliticsDetail detail;

    /**
     * Requests one page of comments, with ten per page set through "pcount"; the page number comes
     * from currentPage.
     */
    private void loadComments(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", politicsId + "");
        params.put("page", page + "");
        params.put("pcount", "10");
        new CommentsLoadTask(this, Request.Method.POST, ApiEndpoints.politicsPageWorkUrl, "data", params).execute();
    }

    /**
     * Returns early if the refresh layout was not bound.
     */
    private void initRefreshLayout() {
        if (refreshLayout == null)
            return;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * Reads the launch extras before setting the title, then wires the list. It must run after
     * ButterKnife.bind because it uses recyclerPolitics.
     */
    private void initViews() {
        politicsId = getIntent().getIntExtra("politics_id", 0);
        title = getIntent().getStringExtra("title");
        setTitleLeftIcon(R.mipmap.ic_back);
        setTitleMiddleText(title);
        initRefreshLayout();
        recyclerPolitics.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoliticsDetailAdapter(this);
        recyclerPolitics.setAdapter(adapter);

        recyclerPolitics.addOnScrollListener(new PoliticsScrollLoadListener(this));
        // Tapping a comment opens the reply screen with that comment's id and author name, or the
        // login screen when no user is logged in.
        adapter.setOnCommentClickListener((Comment comment) -> {
            if (LoginManager.getInstance(this).isLoggedIn()) {
                PoliticsCommentActivity.start(this, politicsId, comment.id, comment.user.name);
            } else {
                LoginActivity.start(this);
            }
        });
    }

    /**
     * Last comment page requested; it starts at 1, so the first load triggered by scrolling asks
     * for page 2.
     */
    private int currentPage = 1;

    /**
     * Starts a load only when the footer is idle, and switches the footer to loading first, so
     * repeated scroll callbacks during a request do not ask for the same page twice. Example: with
     * currentPage 1 and footer 3, the footer becomes 1 and page 2 is requested; a second call
     * while the footer is still 1 does nothing.
     */
    final void loadNextPage() {
        int footState = adapter.getFootState();
        // 3: idle footer, 1: loading footer
        if (footState == 3) {
            adapter.setFootState(1);
            loadComments(++currentPage);
        }
    }

    private void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", politicsId + "");
        new PoliticsDetailRequest(this, Request.Method.POST, ApiEndpoints.politicsWorkDetailUrl, "data", params).execute();
    }


    /**
     * A single handler for four views, dispatched by view id.
     */
    @OnClick({R.id.etComment, R.id.supportView, R.id.topButton, R.id.shareImg})
    public void onClick(View v) {
        if (v.getId() == R.id.etComment) {
            if (LoginManager.getInstance(this).isLoggedIn()) {
                // Passes 0 and an empty name in place of a comment id and author, unlike the reply
                // path in initViews.
                PoliticsCommentActivity.start(this, politicsId, 0, "");
            } else {
                LoginActivity.start(this);
            }
        } else if (v.getId() == R.id.supportView) {
            if (detail == null) {
                return;
            }
            // Support is sent only when detail.supported is 0; any other value shows the
            // already-supported toast.
            if (detail.supported == 0) {
                supportPolitics();
            } else {
                showToast("你已经支持过了");
            }
        } else if (v.getId() == R.id.topButton) {
            if (adapter != null) {
                // Scrolls to position 1, not 0.
                recyclerPolitics.scrollToPosition(1);
            }
        } else if (v.getId() == R.id.shareImg) {
            if (null != detail) {
                showShareDialog(title, "http://img.portal.example/images/common_share.png", detail.content, detail.share_url);
            }
        }
    }

    /**
     * Posts the support for this item under the "cid" key.
     */
    private void supportPolitics() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", politicsId + "");
        new SupportTask(this, Request.Method.POST, ApiEndpoints.politicsAddSupportUrl, "", params).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.politics_detail_activity);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent only fires while the activity
        // is alive.
        EventBusHelper.register(this);
        initViews();
        showContentState();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Any posted comment triggers a full refresh of the detail.
     */
    public void onEvent(SendCommentEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadDetail();
        // Resetting to 1 makes the next loadNextPage call request page 2 again.
        currentPage = 1;
    }

    /**
     * Entry point; the extra keys here must match the ones read in initViews.
     */
    public static void start(Context context, int politicsId, String title) {
        Intent intent = new Intent(context, PoliticsDetailActivity.class);
        intent.putExtra("politics_id", politicsId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Requires detail to be non-null. A supported value of 1 shows the pressed icon, and any other
     * value shows the normal one.
     */
    final void updateSupportIcon() {
        if (detail.supported == 1) {
            supportView.setImageResource(R.mipmap.support_p);
        } else {
            supportView.setImageResource(R.mipmap.support_n);
        }
    }

    /**
     * Created on the first share tap and reused after that.
     */
    ShareDialog shareDialog;

    /**
     * The platform listener is attached only when the dialog is first created, so later calls show
     * the dialog with the title and text captured on that first call.
     */
    private void showShareDialog(String title, String picUrl, String desc, String shareUrl) {
        if (null == shareDialog) {
            shareDialog = ShareDialog.create(this);
            Logger.logError("showShareDialog:" + title + "," + desc + "," + picUrl + "," + shareUrl);
            String title1;
            String desc1;
            // When one of title/desc is blank, the other one is used for both
            if (!" ".equalsIgnoreCase(desc) && !TextUtils.isEmpty(desc) || TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(desc) || !" ".equalsIgnoreCase(title) && !TextUtils.isEmpty(title)) {
                    desc1 = title;
                    title1 = desc;
                } else {
                    title1 = desc;
                    desc1 = title1;
                }
            } else {
                title1 = title;
                desc1 = title1;
            }
            shareDialog.setOnPlatformClickListener(new PlatformShareListener(this, title1, shareUrl, desc1, picUrl));
        }
        shareDialog.show();
    }

}
