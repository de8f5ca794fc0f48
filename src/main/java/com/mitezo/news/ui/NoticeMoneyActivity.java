/*
 * Shows a paged list of wallet notices, each a score change with a date, a signed amount and a
 * message chosen by the notice type. onCreate finds the refresh layout and list, attaches a
 * MoneyAdapter and loads the first page. Every load goes through loadData, which posts page, page
 * size and session id and hands the response to MoneyListRequest. Pull-to-refresh, the retry view
 * and the empty view all reset page to 1 and load with isRefresh true. Scrolling to the end calls
 * loadMore, which uses the adapter's loading flag to guard a load with isRefresh false.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.Money;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.LoadMoreAdapter;
import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包通知
 */
public class NoticeMoneyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener {

    /**
     * Page number sent as "p" on every request. Each method in this class that assigns it sets it
     * back to 1 before a refreshing load.
     */
    int page = 1;

    /**
     * Posts the delayed retry task scheduled by checkNetworkOrRetry when the device is offline.
     */
    private WeakHandler mHandler = new WeakHandler();
    SwipeRefreshLayout refreshLayout;
    ListView listView;

    MoneyAdapter adapter;

    /**
     * Returns true when a network is available, so the caller goes on to load. Offline, it posts a
     * NoticeMoneyRefreshTask to run 200 ms later and returns false, so onRefresh skips the request
     * this time.
     */
    private boolean checkNetworkOrRetry() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mHandler.postDelayed(new NoticeMoneyRefreshTask(this), 200);
            return false;
        }
        return true;
    }

    /**
     * findViewById returns null if the layout has no swipe_refresh id; the guard makes setup a
     * no-op in that case rather than crashing.
     */
    private void setupRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four framework colors while it is shown.
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    /**
     * Must run after onCreate has assigned listView, or the setAdapter call throws. The adapter
     * has to exist before loadInitialData, because the showErrorState override reads
     * adapter.getSize().
     */
    private void initViews() {
        setTitleLeftIcon(R.drawable.topbar_back_selector);
        setTitleMiddleText("钱包通知");
        setDividerHeight(R.dimen.list_divider_height);

        adapter = new MoneyAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        // Row clicks go to a listener that is given this activity, while the icon inside each row
        // gets its own listener in getItemView.
        listView.setOnItemClickListener(new MoneyListItemClickListener(this));
    }

    /**
     * Called from the error view. Online, it goes back to page 1, swaps the error view for the
     * list and starts a refreshing load. Offline, it only shows the network error toast and leaves
     * the error view in place.
     */
    @Override
    public void onRetryClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.network_error_msg);
        }
    }

    /**
     * Same handling as onRetryClick, but triggered from the empty view. Online, it reloads from
     * page 1; offline, it shows a toast only.
     */
    @Override
    public void onEmptyClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            page = 1;
            showContentState();
            loadData(true);
        } else {
            showToastRes(R.string.network_error_msg);
        }
    }

    /**
     * Supplies the state views for this screen, replacing the empty view with empty_message_view.
     * Inflating with a null parent means the layout_ attributes on that layout's root are not
     * applied at this point.
     */
    @Override
    protected DialogBuilderHolder.DialogBuilder createStateBuilder() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_message_view, null);
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(this);
        builder.setEmptyView(emptyView);
        return builder;
    }

    /**
     * Shows the full-screen error only when the list holds no items. For example, if a page-2
     * request fails after 20 rows are shown, getSize() is 20 and the rows stay visible instead of
     * being covered by the error view.
     */
    @Override
    public void showErrorState() {
        if (adapter.getSize() <= 0) {
            super.showErrorState();
        }
    }

    /**
     * First load when the screen opens. Offline, it shows a toast and, because the adapter is
     * still empty, the error view. Online, it shows the content state and requests page 1 as a
     * refresh.
     */
    private void loadInitialData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.network_error_msg);
            showErrorState();
            return;
        }
        showContentState();
        loadData(true);
    }

    /**
     * The order matters: views are looked up first, then the refresh listener and adapter are
     * wired, and only then is the first request sent.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_money);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        listView = (ListView) findViewById(R.id.listview);

        setupRefresh();
        initViews();
        loadInitialData();
    }

    /**
     * Stops the spinner so the refresh animation does not keep running on a destroyed screen. The
     * list reference is then dropped.
     */
    @Override
    protected void onDestroy() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        listView = null;
        super.onDestroy();
    }

    /**
     * Swipe-to-refresh callback. It reloads from page 1 only when checkNetworkOrRetry reports a
     * connection; otherwise the delayed retry task has already been posted.
     */
    @Override
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            page = 1;
            loadData(true);
        }
    }

    /**
     * Left empty; paging is driven only by onScrollStateChanged.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {

    }

    /**
     * Checks only once scrolling stops, so one fling causes one check rather than one per frame.
     * getFirstVisiblePosition() > 0 requires the list to have scrolled off its top, so a short
     * list that fits on screen never pages. The second test requires the last row to be visible.
     * Example: with getCount() 20, a first visible row of 12 and a last visible row of 19, 19 >=
     * 19 holds and loadMore runs.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 0
                    && view.getLastVisiblePosition() >= adapter.getCount() - 1) {
                // 加载下一页
                loadMore();
            }
        }
    }

    /**
     * Loads the next page in append mode. setLoading(true) is set before the request, so further
     * idle scroll events are ignored by the isLoading check until the flag is cleared again.
     */
    private void loadMore() {
        if (adapter.isError() && !adapter.isLoading()) {
            adapter.setLoading(true);
            loadData(false);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as an application or
     * service context, without startActivity throwing.
     */
    public static void start(final Context cxt) {
        Intent intent = new Intent(cxt, NoticeMoneyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cxt.startActivity(intent);
    }

    /**
     * Row adapter over the Money items held in the base LoadMoreAdapter's items list. It builds
     * one row per notice in getItemView and fills it in bindItem.
     */
    class MoneyAdapter extends LoadMoreAdapter<Money> {

        /**
         * Field initializers run after super(context) returns, so this reads the context value as
         * left by the base constructor.
         */
        LayoutInflater inflater = LayoutInflater.from(context);

        public MoneyAdapter(Context context) {
            super(context);
        }

        /**
         * Uses the ViewHolder pattern: a fresh view is inflated when there is no convertView or it
         * carries no holder tag. Otherwise the cached holder is reused and rebound to the item at
         * this position.
         */
        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflater.inflate(R.layout.money_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // items is indexed directly, so position must be within the base adapter's item range.
            Money money = items.get(position);
            bindItem(holder, money);
            // A new listener is created on every bind so that a recycled row acts on its current
            // Money, not on the one it showed before.
            holder.icon.setOnClickListener(new MoneyItemClickListener(this, money));
            return convertView;
        }

        /**
         * Picks the row text by three keys: whether the notice's comment is marked deleted, the
         * numeric type, and add. Each branch shows the container, hides icon and extraView,
         * recolors the background, and sets the date, the fixed source label, a signed score and a
         * message. The sign comes from add: 1 gives "+", any other value "-". For example, type 1
         * with add 0 and score 5 shows "-5" and the check-in message.
         */
        private void bindItem(ViewHolder holder, Money money) {
            // Deleted-comment group: messages here avoid fields of money.content, using only
            // comment.msg, user.name or goods_name where they need extra text. comment is known to
            // be non-null inside this block.
            if (money.comment != null && money.comment.del == 1) {
                // Type 8 is a reward on an article: add 1 means the user received it, otherwise
                // the user gave it. Middle truncation keeps both ends of a long line visible.
                if (money.type == 8) {
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        // mutate() gives this row its own copy of the background drawable, so
                        // setColor does not recolor other rows that share the same resource state.
                        // The cast requires the container background to be a GradientDrawable, or
                        // it throws ClassCastException.
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        // The score is concatenated as is, so a score of 10 shows "+10".
                        holder.scoreText.setText("+" + money.score);
                        holder.contentText.setText("有网友打赏了你的文章");
                    } else {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("-" + money.score);
                        holder.contentText.setText("你打赏了一篇文章");
                    }

                } else if (money.type == 9) {
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("+" + money.score);
                        holder.contentText.setText("有网友打赏了你的帖子");
                    } else {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("-" + money.score);
                        holder.contentText.setText("你打赏了一篇帖子");
                    }
                } else if (money.type == 1) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你完成了日常签到任务");
                } else if (money.type == 2) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Example: a comment.msg of "abc" gives the text 你从[abc]获得了积分.
                    holder.contentText.setText("你从[" + money.comment.msg + "]获得了积分");
                } else if (money.type == 3) {

                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你发布了一篇帖子");
                } else if (money.type == 4) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你发布了一条评论");
                }
                else if (money.type == 5) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你点了一次赞");
                }
                else if (money.type == 6) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Reads money.user.name, so user must be non-null for type 6 notices.
                    holder.contentText.setText("成功推荐了好友：" + money.user.name);
                }
                else if (money.type == 7) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("成功兑换了：" + money.goods_name);
                }
                else if (money.type == 11) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你分享了资讯");
                }
                else if (money.type == 12) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你浏览了资讯");
                }
            } else {

                // Regular group: the message carries the target's title or body from
                // money.content. So content must be non-null for type 8 and 9 notices with add 1
                // and for types 2, 3, 4, 5, 11 and 12, or building the string throws
                // NullPointerException.
                if (money.type == 8) {
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("+" + money.score);
                        // The article title is wrapped in square brackets after the fixed prefix.
                        holder.contentText.setText("有网友打赏了你的文章[" + money.content.title + "]");
                    } else {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("-" + money.score);
                        // When the user gave the reward, the message names the recipient from
                        // money.user rather than the content.
                        holder.contentText.setText("你打赏了网友[" + money.user.name + "]");
                    }
                } else if (money.type == 9) {
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("+" + money.score);
                        // Posts are identified by their body text, content.content, not by a
                        // title.
                        holder.contentText.setText("有网友打赏了你的帖子[" + money.content.content + "]");
                    } else {
                        holder.container.setVisibility(View.VISIBLE);
                        holder.icon.setVisibility(View.GONE);
                        holder.extraView.setVisibility(View.GONE);
                        GradientDrawable drawable =
                                (GradientDrawable) holder.container.getBackground().mutate();
                        drawable.setColor(Color.parseColor("#13B576"));
                        holder.dateText.setText(money.date);
                        holder.sourceText.setText("钱包管家");
                        holder.scoreText.setText("-" + money.score);
                        holder.contentText.setText("你打赏了网友[" + money.user.name + "]");
                    }
                } else if (money.type == 1) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText("你完成了日常签到任务");
                } else if (money.type == 2) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Unlike the deleted group, the source here is content.title.
                    holder.contentText.setText("你从[" + money.content.title + "]获得了积分");
                } else if (money.type == 3) {

                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Shows the post body in brackets after the fixed prefix.
                    holder.contentText.setText("你发布了帖子[" + money.content.content + "]");
                } else if (money.type == 4) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // A non-zero modelid shows the target's title; zero shows its body text.
                    // Example: modelid 3 gives 你评论了[title], while modelid 0 gives 你评论了[content].
                    if (money.content.modelid != 0) {
                        holder.contentText.setText("你评论了[" + money.content.title + "]");
                    } else {
                        holder.contentText.setText("你评论了[" + money.content.content + "]");
                    }
                }
                else if (money.type == 5) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Same title-or-body choice as type 4, applied to likes.
                    if (money.content.modelid != 0) {
                        holder.contentText.setText("你点赞了[" + money.content.title + "]");
                    } else {
                        holder.contentText.setText("你点赞了[" + money.content.content + "]");
                    }
                }
                else if (money.type == 6) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Same referral text as in the deleted group, again reading money.user.name.
                    holder.contentText.setText("成功推荐了好友：" + money.user.name);
                }
                else if (money.type == 7) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Same exchange text as in the deleted group, built from goods_name.
                    holder.contentText.setText("成功兑换了：" + money.goods_name);
                }
                else if (money.type == 11) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Sharing now appends the news item's title in brackets.
                    holder.contentText.setText("你分享了资讯[" + money.content.title + "]");
                }
                else if (money.type == 12) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    // Browsing likewise appends the title of the item viewed.
                    holder.contentText.setText("你浏览了资讯[" + money.content.title + "]");
                }
                else if (money.type == 100) {
                    holder.container.setVisibility(View.VISIBLE);
                    holder.icon.setVisibility(View.GONE);
                    holder.extraView.setVisibility(View.GONE);
                    GradientDrawable drawable = (GradientDrawable) holder.container.getBackground().mutate();
                    drawable.setColor(Color.parseColor("#13B576"));
                    holder.dateText.setText(money.date);
                    holder.sourceText.setText("钱包管家");
                    holder.contentText.setEllipsize(TextUtils.TruncateAt.END);
                    if (money.add == 1) {
                        holder.scoreText.setText("+" + money.score);
                    } else {
                        holder.scoreText.setText("-" + money.score);
                    }
                    holder.contentText.setText(money.political.wenan);
                }

            }


        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row rather than on
         * every bind.
         */
        class ViewHolder {
            RelativeLayout container;
            ImageView icon;
            TextView sourceText;
            TextView extraView;
            TextView dateText;
            TextView contentText;
            TextView scoreText;

            public ViewHolder(View view) {
                // Each cast must match the view class declared in money_item for that id, or the
                // constructor throws ClassCastException.
                container = (RelativeLayout) view.findViewById(R.id.container);
                icon = (ImageView) view.findViewById(R.id.image);
                sourceText = (TextView) view.findViewById(R.id.source_text);
                extraView = (TextView) view.findViewById(R.id.extra_view);
                dateText = (TextView) view.findViewById(R.id.date_text);
                contentText = (TextView) view.findViewById(R.id.content_text);
                scoreText = (TextView) view.findViewById(R.id.score_text);
            }
        }
    }

    /**
     * Builds and sends one page request. Example: page 1 sends p="1" and pcount="20" along with
     * the session id. isRefresh is true from the initial load, refresh, retry and empty paths, and
     * false from loadMore.
     */
    private void loadData(boolean isRefresh) {
        Map<String, String> param = new HashMap<String, String>();
        // Concatenation with an empty string turns the int page into its decimal text.
        param.put("p", "" + page);
        param.put("pcount", "20");
        // Requires a logged-in user, since getUser() is dereferenced for its sessionid.
        param.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        // The POST goes to noticeMoneyUrl with "data" as the response key passed to the request,
        // together with the page parameters and the isRefresh flag.
        MoneyListRequest request = new MoneyListRequest(this, Request.Method.POST,
                ApiEndpoints.noticeMoneyUrl, "data", param, isRefresh);
        request.execute();
    }

}
