/*
 * Shows the users the current user follows in a swipe-refreshable, paged list that ends in a
 * footer row. A row's follow button flips when follow or unfollow events arrive on the event bus.
 * loadPage POSTs page p with 20 rows per page through MyFollowRequest. loadMoreIfNeeded lets only
 * one load-more run at a time by checking the adapter's mode and the loading flag. The inner
 * FollowAdapter holds the rows, the footer mode and the total count shown in the footer, and
 * followPosition names the row whose follow result is awaited.
 */
package com.mitezo.news.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.message.MyFollwow;
import com.mitezo.news.event.AttentionUserEvent;
import com.mitezo.news.event.CancelAttentionUserEvent;
import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    //待更新关注状态的条目位置
    int followPosition;
    RecyclerView recyclerView;
    FollowAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    private com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
    /**
     * Page number sent as p; onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Set true by loadMoreIfNeeded, so repeated calls while a request is out start no second
     * request.
     */
    boolean loading = false;
    /**
     * Returns the network state. When offline it posts MyFollowRefreshTask 200 ms later, and the
     * caller skips the request.
     */
    private boolean checkNetworkOrRetry() {
        boolean bConnected = NetworkUtils.isNetworkAvailable(activity);
        if(!bConnected) {
            handler.postDelayed(new MyFollowRefreshTask(this), 200);
        }
        return bConnected;
    }

    private void setupRefresh() {
        if(refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                android.R.color.holo_red_light, android.R.color.holo_green_light);
    }

    /**
     * Loads the next page only while the footer mode is 1 and no load is running. The flag is
     * raised before the request, so a repeat call in between is ignored.
     */
    final void loadMoreIfNeeded() {
        if (adapter.getMode() == 1 && !loading) {
            loading = true;
            loadPage(false);
        }
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swiperefreshlayout);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.expert_follow_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        setupRefresh();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new MyFollowScrollListener(this));
    }

    @Override
    protected LoadTiming getLoadTiming() {
        return LoadTiming.WHEN_CREATED;
    }

    /**
     * Same flow as the expert list: it loads at once when empty, and otherwise keeps the cached
     * rows and reloads after the medium animation time through MyFollowDelayedLoad. Offline, it
     * shows the error view only when there are no rows.
     */
    @Override
    protected void onLazyLoad() {
        boolean bConnected = NetworkUtils.isNetworkAvailable(activity);
        if(bConnected) {
            if (adapter.getDataSize() <= 0) {
                loadPage(true);
            } else {
                //先展示cache,延迟刷新数据
                handler.postDelayed(new MyFollowDelayedLoad(this),
                        getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        } else {
            if (adapter.getDataSize() <= 0) {
                showError();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once here, with the activity as context, before initViews
        // attaches it to the list.
        adapter = new FollowAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        if(refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }

    /**
     * A success with a SUCCESS code and a pending position marks that row as followed, redraws,
     * and clears followPosition. Any other combination shows a failure toast, using the server's
     * message for non-success event codes when one is present.
     */
    public void onEvent(AttentionUserEvent event) {
        if (event.code == AttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS && followPosition != -1) {
                showToast("关注成功");
                // getItem returns null for an out-of-range position, so a shrunken list leaves
                // no row to update.
                MyFollwow followed = adapter.getItem(followPosition);
                if (followed != null) {
                    followed.noFollow = false;
                }
                adapter.notifyDataSetChanged();
                followPosition = -1;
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
    public void onRefresh() {
        if (checkNetworkOrRetry()) {
            // Resetting page to 1 with isFirst true makes the request fetch the first 20 rows
            // again.
            page = 1;
            loadPage(true);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusHelper.register(this);
        return inflater.inflate(R.layout.information_follow_home,container,false);
    }

    /**
     * Both values are sent as strings; for example, page 3 gives p "3" and pcount "20". isFirst
     * reaches MyFollowRequest as its first-load flag.
     */
    private void loadPage(boolean isFirst) {
        Map<String, String> params = new HashMap<>();
        params.put("p", "" + page);
        params.put("pcount", "" + 20);
        MyFollowRequest request = new MyFollowRequest(this, Request.Method.POST, ApiEndpoints.noticeMyFollowUrl,
                "", params, isFirst);
        request.execute();
    }

    /**
     * Counterpart of the follow handler: on success with a pending position, the row is marked
     * noFollow so its button switches back to the follow style.
     */
    public void onEvent(CancelAttentionUserEvent event) {
        if (event.code == CancelAttentionUserEvent.ADD_SUCCESS) {
            if (ResultCode.fromCode(activity, event.result.code) == ResultCode.SUCCESS && followPosition != -1) {
                showToast("取消关注成功");
                MyFollwow unfollowed = adapter.getItem(followPosition);
                if (unfollowed != null) {
                    unfollowed.noFollow = true;
                }
                adapter.notifyDataSetChanged();
                followPosition = -1;
            } else {
                showToast("取消关注失败");
            }
        } else {
            if (event.result != null && !TextUtils.isEmpty(event.result.message)) {
                showToast(event.result.message);
            } else {
                showToast("取消关注失败");
            }
        }
    }

    /**
     * Once a list exists, the item count is the rows plus one, so the final slot is the footer
     * (view type 2) and every slot before it is a row (type 1). With no list yet it reports zero
     * items, so neither rows nor footer appear.
     */
    class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final FollowListFragment fragment = FollowListFragment.this;
        private LayoutInflater inflater;
        /**
         * Total set through setTotalCount and shown in the finished footer; a value of 0 leaves
         * the footer text as it was.
         */
        private long followingCount;
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private View container;
            private TextView text;
            public FooterViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                text = (TextView) itemView.findViewById(R.id.footer_text_view);
            }
        }
        Context context;
        private List<MyFollwow> items;
        /**
         * Footer state: 1 shows the loading-more text and lets loadMoreIfNeeded run, and 2 hides
         * the footer container. Other values leave the footer as it was bound.
         */
        private int mode = 1;

        public FollowAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        /**
         * 用新的数据项替换原来的数组内容
         */
        public void setItems(List<MyFollwow> items) {
            //判断传进来的列表和原来的列表的引用是否相等
            if (this.items == items) {
                return;
            }
            // The list is created before the null check, so passing null the first time still
            // leaves an empty list, and getItemCount then reports the footer alone.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            if(items == null) {
                return;
            }
            // The rows are copied into the adapter's own list, so the caller's list can change
            // afterwards without affecting the adapter.
            if (this.items.size() > 0) {
                this.items.clear();
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * Returns null when there is no list or the index is at or past the end; for example,
         * index 5 with 5 rows gives null.
         */
        public MyFollwow getItem(int index) {
            if(items!= null && items.size() > index) {
                return items.get(index);
            } else {
                return null;
            }
        }

        @Override
        public int getItemCount() {
            //footer
            if(items != null){
                return items.size() + 1;
            }
            else{
                return 0;
            }

        }

        @Override
        public int getItemViewType(int position) {
            // With 3 rows the count is 4, so position 3 is type 2, the footer, and positions 0 to
            // 2 are type 1.
            if (position + 1 == getItemCount()) {
                //最后一行
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder item = (ItemViewHolder) holder;
                final MyFollwow follow =  items.get(position);
                ImageLoader.loadCircleSized(context, follow.image, item.avatar, R.drawable.default_avatar_circle);
                item.nameText.setText(follow.name);
                if(!TextUtils.isEmpty(follow.level)) {
                    // One specific level value swaps the text for the icon. Any other non-empty
                    // level is shown as text, and an empty level hides both.
                    if ("小编".equals(follow.level)) {
                        item.levelText.setVisibility(View.GONE);
                        item.levelIcon.setVisibility(View.VISIBLE);
                    } else {
                        item.levelText.setVisibility(View.VISIBLE);
                        item.levelIcon.setVisibility(View.GONE);
                        item.levelText.setText(follow.level);
                    }
                } else {
                    item.levelText.setVisibility(View.GONE);
                    item.levelIcon.setVisibility(View.GONE);
                }

                // Followed rows get grey text on the outlined drawable, labelled by whether the
                // follow is mutual (both not 0). Unfollowed rows get the white-on-green follow
                // button.
                if(!follow.noFollow) {
                    item.followButton.setTextColor(Color.parseColor("#999999"));
                    item.followButton.setBackgroundDrawable(
                            context.getResources().getDrawable(R.drawable.button_shape_tra_c2c2c2_corner_5px));
                    if(follow.both == 0) {//单向
                        item.followButton.setText("已关注");
                    } else {
                        item.followButton.setText("相互关注");
                    }
                } else {
                    item.followButton.setText("+关注");
                    item.followButton.setTextColor(Color.parseColor("#FFFFFF"));
                    item.followButton.setBackgroundDrawable(
                            context.getResources().getDrawable(R.drawable.button_shape_green_corner_5px));
                }
                item.followButton.setClickable(true);
                // The listener matches the current state: a not-followed row gets the follow
                // action and a followed row the unfollow action, and both receive the row's
                // position and data.
                if(follow.noFollow) {
                    item.followButton.setOnClickListener(new FollowListFollowClickListener(this, position, follow));
                } else {
                    item.followButton.setOnClickListener(new FollowListUnfollowClickListener(this, position, follow));
                }
                // Only gender "f" picks the female icon; any other value, including null, falls
                // back to the male icon.
                if("f".equals(follow.gender)) {
                    item.genderIcon.setImageResource(R.drawable.female_icon);
                } else {
                    item.genderIcon.setImageResource(R.drawable.male_icon);
                }

                item.avatar.setOnClickListener(new UserClickListener(this, follow));
                item.nameText.setOnClickListener(new FollowerProfileClickListener(this, follow));
                item.levelText.setOnClickListener(new FollowingProfileClickListener(this, follow));
            }  else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Mode 2 hides the footer container and, when the total is non-zero, puts that
                // count into the footer sentence. For example, a total of 8 inserts 8.
                switch (mode) {
                    case 1:
                        footerViewHolder.text.setText("正在加载更多数据");
                        break;
                    case 2:
                        footerViewHolder.container.setVisibility(View.GONE);
                        if(followingCount != 0) {
                            footerViewHolder.text.setText("你关注了" + followingCount + "位朋友");
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null for any view type other than 1 or 2, and getItemViewType produces only
            // those two.
            RecyclerView.ViewHolder viewHolder = null;
            if(viewType == 1) {
                View view = inflater.inflate(R.layout.follow_expert_list_item,
                        parent, false);
                viewHolder = new FollowAdapter.ItemViewHolder(view);
            } else if(viewType == 2) {
                View view = inflater.inflate(R.layout.recycler_view_footer,
                        parent, false);
                viewHolder = new FollowAdapter.FooterViewHolder(view);
            }

            return viewHolder;
        }

        public void setTotalCount(long count) {
            this.followingCount = count;
        }

        /**
         * Appends to the existing rows, creating the list if needed. A null argument is ignored
         * and causes no redraw.
         */
        public void addItems(List<MyFollwow> items) {
            if(items != null) {
                if(this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.addAll(items);
                notifyDataSetChanged();
            }

        }

        public int getDataSize() {
            return items != null ? items.size() : 0;
        }

        public int getMode() {
            return mode;
        }

        public void setLoadState(int mode) {
            this.mode = mode;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            View container;
            ImageView avatar;
            TextView nameText;
            TextView levelText;
            TextView followButton;
            ImageView genderIcon;
            View levelIcon;
            public ItemViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(com.mitezo.news.R.id.container);
                avatar = (ImageView) itemView.findViewById(R.id.avatar);
                nameText = (TextView) itemView.findViewById(R.id.name_view);
                levelText = (TextView) itemView.findViewById(R.id.level_tip_view);
                followButton = (TextView) itemView.findViewById(R.id.follow_tip_view);
                genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon) ;
                levelIcon =  itemView.findViewById(R.id.level_icon);
            }
        }
    }
}
