/*
 * Shows nearby users in a RecyclerView followed by one load-more footer. View type 1 is a user row
 * and type 2 the footer, which getItemViewType assigns to the last position; getItemCount adds one
 * for the footer once the user list exists. setUsers replaces the list and addUsers appends a
 * page. The caller sets loadMoreState to switch the footer between its loading and no-more texts.
 * Each bound row gets a click listener holding that row's user.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.NearbyUser;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NearbyUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-private because NearbyUserClickListener reads it to start activities.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * 1 means more data is loading and 2 means there is no more; any other value leaves the footer
     * as it was last bound.
     */
    private int loadMoreState = 1;
    private List<NearbyUser> users = null;

    public NearbyUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns at once when given the same list, including null on a fresh adapter, where the count
     * stays 0. A null argument leaves any current users untouched.
     */
    public void setUsers(List<NearbyUser> usersParam) {
        if (users == usersParam) {
            return;
        }

        if (users == null) {
            users = new ArrayList<>();
        }

        if (usersParam == null) {
            return;
        }

        if (users.size() > 0) {
            users.clear();
        }

        users.addAll(usersParam);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_nearby_user, parent, false);
            return new NearbyUserViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.listview_load_more, parent, false);
            return new NearbyFooterViewHolder(view);
        }
        // Not reached, since getItemViewType only yields 1 or 2.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NearbyUserViewHolder) {
            bindUser(position, (NearbyUserViewHolder) holder);
        } else if (holder instanceof NearbyFooterViewHolder) {
            NearbyFooterViewHolder vh = (NearbyFooterViewHolder) holder;
            if (loadMoreState == 1) {
                vh.tipText.setText("正在加载更多数据");
            } else if (loadMoreState == 2) {
                vh.footer.setVisibility(View.GONE);
                vh.tipText.setText("没有更多数据了");
            }

        }

    }

    @Override
    public int getItemCount() {
        // With no list, the footer is not shown either; with 3 users this returns 4.
        return users != null ? users.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 users give a count of 4, so position 3 is the footer and positions 0 to 2 are
        // users.
        if (position + 1 == getItemCount()) {       // last item
            return 2;
        }
        return 1;
    }

    /**
     * Appends a page of users when loading more; null is ignored, and the list is created on first
     * use.
     */
    public void addUsers(List<NearbyUser> usersParam) {
        if (usersParam == null) {
            return;
        }

        if (users == null) {
            users = new ArrayList<>();
        }
        users.addAll(usersParam);
        notifyDataSetChanged();
    }

    void bindUser(int position, NearbyUserViewHolder vh) {
        NearbyUser user = users.get(position);

        // A row without an avatar address gets the default avatar set directly instead of through
        // ImageLoader.
        if (user.image != null && !TextUtils.isEmpty(user.image)) {
            ImageLoader.loadCircleSized(context, user.image, vh.avatar, R.drawable.personal_default_avatar);
        } else {
            vh.avatar.setImageResource(R.drawable.personal_default_avatar);
        }
        vh.name.setText(user.nickname);

        if (!TextUtils.isEmpty(user.level)) {
            // The literal level 小编 swaps the level text for the editor badge view.
            if ("小编".equals(user.level)) {
                vh.level.setVisibility(View.GONE);
                vh.editorBadge.setVisibility(View.VISIBLE);
            } else {
                vh.level.setVisibility(View.VISIBLE);
                vh.editorBadge.setVisibility(View.GONE);
                vh.level.setText(user.level);
            }
        } else {
            vh.level.setVisibility(View.GONE);
            vh.editorBadge.setVisibility(View.GONE);
        }
        vh.fans.setText("粉丝： " + user.fans);
        vh.score.setText("积分： " + user.score);
        vh.distance.setText(user.distance);
        // Only the exact value f shows the female icon; any other gender, null included, shows the
        // male one.
        if ("f".equals(user.gender)) {
            vh.gender.setImageResource(R.drawable.personal_icon_female);
        } else {
            vh.gender.setImageResource(R.drawable.personal_icon_male);
        }

        // A new listener on each bind, so a recycled row opens the user it now shows.
        vh.itemView.setOnClickListener(new NearbyUserClickListener(this, user));
    }

    public int getLoadState() {
        return loadMoreState;
    }

    public int getUserCount() {
        // The count of users alone, without the footer.
        return users == null ? 0 : users.size();
    }

    public void setLoadState(int loadState) {
        this.loadMoreState = loadState;
    }

    class NearbyFooterViewHolder extends RecyclerView.ViewHolder {
        private View footer;
        private TextView tipText;

        public NearbyFooterViewHolder(View view) {
            super(view);
            footer = view.findViewById(R.id.loading_layout);
            tipText = (TextView) view.findViewById(R.id.load_more_info);
        }
    }

    class NearbyUserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView level;
        TextView fans;
        TextView distance;
        ImageView gender;
        TextView score;
        View editorBadge;

        public NearbyUserViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            level = (TextView) itemView.findViewById(R.id.level);
            distance = (TextView) itemView.findViewById(R.id.address);
            fans = (TextView) itemView.findViewById(R.id.fans);
            score = (TextView) itemView.findViewById(R.id.score);
            gender = (ImageView) itemView.findViewById(R.id.gender);
            editorBadge = itemView.findViewById(R.id.editor_badge);
        }
    }
}
