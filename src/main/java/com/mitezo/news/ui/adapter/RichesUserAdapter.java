/*
 * Lists users in a RecyclerView with a footer row after the last user. The adapter keeps its own
 * list: setUsers replaces it, addUsers appends a further page, and followUser or unfollowUser flip
 * one user's follow flag by id and rebind everything. Row taps and follow taps reach the
 * RichesUserListener through RichesItemClickListener and RichesFollowClickListener, which read the
 * package-private context and listener fields. The caller sets loadState to choose the footer
 * text.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.RichesUser;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RichesUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RichesUser> users = null;
    private LayoutInflater inflater;
    Context context;
    RichesUserListener listener;
    // 1: loading more, 2: no more data
    private int loadState = 1;

    public RichesUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getLoadState() {
        return loadState;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer: 5 users give 6 rows with the footer at position 5, and an
        // empty list still gives 1 row, the footer alone. Before any list is set the count is 0.
        if (users != null) {
            return users.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer (type 2); every earlier one is a user row (type
        // 1), matching onCreateViewHolder.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RichesUserHolder) {
            bindUser(position, (RichesUserHolder) holder);
        } else if (holder instanceof LoadingFooterHolder) {
            LoadingFooterHolder footerHolder = (LoadingFooterHolder) holder;
            if (loadState == 1) {
                footerHolder.loadingText.setText("正在加载更多数据");
            } else if (loadState == 2) {
                // State 2 hides the footer's root view; state 1 only sets text and does not make
                // it visible again, and any other state leaves the footer as it was.
                footerHolder.rootView.setVisibility(View.GONE);
                footerHolder.loadingText.setText("没有更多数据了");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_riches_user, parent, false);
            return new RichesUserHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.item_recyclerview_footer, parent, false);
            return new LoadingFooterHolder(view);
        }
        return null;
    }

    public interface RichesUserListener {
        void onItemClick(View v, int position);

        void onFollowClick(RichesUser user);
    }

    public void setListener(RichesUserListener listener) {
        this.listener = listener;
    }

    public void setUsers(List<RichesUser> data) {
        // Same reference, or null on the first call, returns without change; later a null list
        // keeps the current users rather than clearing them.
        if (users == data) {
            return;
        }

        if (users == null) {
            users = new ArrayList<>();
        }

        if (data == null) {
            return;
        }

        if (users.size() > 0) {
            users.clear();
        }

        users.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends a page of users; null is ignored, and the whole list is rebound rather than only the
     * new range.
     */
    public void addUsers(List<RichesUser> data) {
        if (data == null) {
            return;
        }
        if (users == null) {
            users = new ArrayList<>();
        }

        users.addAll(data);
        notifyDataSetChanged();
    }

    public void followUser(String userId) {
        if (userId == null) {
            return;
        }
        if (users != null) {
            for (RichesUser user : users) {
                // Ids are compared as strings, so userId "17" matches a user whose id is 17; only
                // the first match changes.
                if (userId.equals(user.id + "")) {
                    try {
                        user.follow = true;
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                }
            }
        }
        // The refresh runs even when no user matched or the list is null.
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it are not announced to
     * the view.
     */
    public List<RichesUser> getUsers() {
        return users;
    }

    public void unfollowUser(String userId) {
        if (userId == null) {
            return;
        }
        if (users != null) {
            for (RichesUser user : users) {
                // Mirrors followUser: string id match, first match only, refresh regardless.
                if (userId.equals(user.id + "")) {
                    try {
                        user.follow = false;
                        Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    class RichesUserHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView level;
        TextView followButton;
        TextView score;
        TextView cost;
        ImageView genderIcon;
        View editorBadge;

        public RichesUserHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_riches_avatar);
            nickname = (TextView) itemView.findViewById(R.id.item_riches_nickname);
            level = (TextView) itemView.findViewById(R.id.item_riches_level);
            followButton = (TextView) itemView.findViewById(R.id.item_riches_follow_btn);
            score = (TextView) itemView.findViewById(R.id.item_riches_score);
            cost = (TextView) itemView.findViewById(R.id.item_riches_cost);
            genderIcon = (ImageView) itemView.findViewById(R.id.riches_gender_icon);
            editorBadge = itemView.findViewById(R.id.riches_editor_badge);
            // The row click listener is attached once per holder and finds the position at tap
            // time, so it need not be replaced on rebind.
            itemView.setOnClickListener(new RichesItemClickListener(this, RichesUserAdapter.this));
        }
    }

    void bindUser(int position, RichesUserHolder viewHolder) {
        RichesUser user = users.get(position);
        // A null or empty image url shows the default avatar directly; otherwise ImageLoader is
        // given the url and the default avatar resource.
        if(user.image == null || TextUtils.isEmpty(user.image)){
            viewHolder.avatar.setImageResource(R.drawable.default_avatar);
        }else {
            ImageLoader.loadCircleSized(context, user.image, viewHolder.avatar, R.drawable.default_avatar);
        }
        viewHolder.nickname.setText(user.nickname);

        if(!TextUtils.isEmpty(user.level)){
            // The level value "小编" swaps the level text for the editor badge; an empty level hides
            // both.
            if("小编".equals(user.level)){
                viewHolder.level.setVisibility(View.GONE);
                viewHolder.editorBadge.setVisibility(View.VISIBLE);
            }else {
                viewHolder.level.setVisibility(View.VISIBLE);
                viewHolder.editorBadge.setVisibility(View.GONE);
                viewHolder.level.setText(user.level);
            }
        }else {
            viewHolder.level.setVisibility(View.GONE);
            viewHolder.editorBadge.setVisibility(View.GONE);
        }

        viewHolder.score.setText("积分： " + user.score);
        viewHolder.cost.setText("消费： " + user.cost);

        // Clickable is reset on every bind because RichesFollowClickListener disables the button
        // on tap; a rebind after followUser or unfollowUser enables it again.
        viewHolder.followButton.setClickable(true);
        if (user.follow) {
            viewHolder.followButton.setText("已关注");
            viewHolder.followButton.setTextColor(Color.parseColor("#999999"));
            viewHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_btn));
        } else {
            viewHolder.followButton.setText("+关注");
            viewHolder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.follow_btn_normal));
        }
        // Gender "f" and "m" pick an icon and background; any other value, including null, hides
        // the icon.
        if("f".equals(user.gender)){
            viewHolder.genderIcon.setVisibility(View.VISIBLE);
            viewHolder.genderIcon.setImageResource(R.drawable.icon_woman);
            viewHolder.genderIcon.setBackgroundResource(R.drawable.layout_red_radius);
        }else if("m".equals(user.gender)){
            viewHolder.genderIcon.setVisibility(View.VISIBLE);
            viewHolder.genderIcon.setImageResource(R.drawable.icon_man);
            viewHolder.genderIcon.setBackgroundResource(R.drawable.layout_blue_radius);
        }else{
            viewHolder.genderIcon.setVisibility(View.GONE);
        }
        // A new follow listener is set per bind so it holds the user of this position, not of a
        // row this holder showed before.
        viewHolder.followButton.setOnClickListener(new RichesFollowClickListener(this, user));
    }

    /**
     * User count without the footer row; 0 before any list is set.
     */
    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Takes effect when the footer is next bound; this method does not refresh the list.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public static class LoadingFooterHolder extends RecyclerView.ViewHolder{
        private View rootView;
        private TextView loadingText;

        public LoadingFooterHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.recycler_footer_root);
            loadingText = (TextView)itemView.findViewById(R.id.recycler_footer_text_view);
        }
    }
}
