/*
 * Shows a list of expert users in a RecyclerView, followed by one footer row that reports the
 * loading state. Callers fill the list with setUsers or addUsers and change the footer text
 * through setLoadState. They report follow results through onFollowSuccess and onUnfollowSuccess,
 * which redraw every row. Each user row shows an avatar, nickname, level, counts, gender icon,
 * follow button and up to four post thumbnails. Taps on those parts go to separate listener
 * classes that receive this adapter and the user. A tap on the whole row goes to the
 * OnItemClickListener with the row's adapter position.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.ExpertUser;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BigImageViewActivity;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpertUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer state: 1 shows the loading-more text, and 2 hides the spinner and shows the
     * no-more-data text. Any other value leaves the footer as it was last bound.
     */
    private int loadState = 1;

    Context context;
    private LayoutInflater inflater;
    /**
     * Stays null until setUsers or addUsers receives a non-null list. While it is null the adapter
     * shows no rows, not even the footer.
     */
    private List<ExpertUser> users = null;

    /**
     * Package-visible so UserItemViewClickListener can read it. It may be null, in which case row
     * taps are ignored.
     */
    OnItemClickListener listener;

    public ExpertUserAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Adds one row for the footer once a list exists, so 10 users give 11 rows. An empty but
     * non-null list shows only the footer.
     */
    public int getItemCount() {
        return users != null ? users.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 2) and every other position is a user row (type
        // 1). With 10 users, position 10 is the footer.
        if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type. Both come from
        // onCreateViewHolder, so they always agree.
        if (holder instanceof UserViewHolder) {
            bindUserHolder(position, (UserViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            switch (loadState) {
                case 1: // 正在加载
                    footerHolder.loadingText.setText("正在加载更多数据");
                    break;
                case 2:
                    footerHolder.loadingView.setVisibility(View.GONE);
                    footerHolder.loadingText.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 1) {
            View layout = inflater.inflate(R.layout.user_item, parent, false);
            return new UserViewHolder(layout);
        } else if (viewType == 2) {
            View layout = inflater.inflate(R.layout.user_item_footer, parent, false);
            return new FooterViewHolder(layout);
        }

        // Reached only for a view type other than 1 or 2, which getItemViewType never returns.
        return null;
    }

    /**
     * Holds the footer's spinner and text. It is static because it needs nothing from the adapter.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View loadingView;
        private TextView loadingText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            loadingView = itemView.findViewById(R.id.loading_view);
            loadingText = (TextView) itemView.findViewById(R.id.loading_text);
        }
    }

    /**
     * Non-static so its constructor can hand the enclosing adapter to the row click listener. The
     * view lookups run once per inflated row, not on every bind.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView postImage1;
        ImageView postImage2;
        ImageView postImage3;
        ImageView postImage4;
        TextView nicknameText;
        TextView levelText;
        TextView likeCountText;
        TextView imageCountText;
        TextView followButton;
        TextView noImageText;
        View levelBadgeView;
        ImageView genderIcon;
        LinearLayout postImageLayout;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar_view);
            postImage1 = (ImageView) itemView.findViewById(R.id.post_image_1);
            postImage2 = (ImageView) itemView.findViewById(R.id.post_image_2);
            postImage3 = (ImageView) itemView.findViewById(R.id.post_image_3);
            postImage4 = (ImageView) itemView.findViewById(R.id.post_image_4);
            imageCountText = (TextView) itemView.findViewById(R.id.image_count);
            nicknameText = (TextView) itemView.findViewById(R.id.nickname_text);
            levelText = (TextView) itemView.findViewById(R.id.level_text);
            likeCountText = (TextView) itemView.findViewById(R.id.like_count_text);
            followButton = (TextView) itemView.findViewById(R.id.follow_button);
            noImageText = (TextView) itemView.findViewById(R.id.no_image_text);
            postImageLayout = (LinearLayout) itemView.findViewById(R.id.post_image_layout);
            genderIcon = (ImageView) itemView.findViewById(R.id.gender_icon);
            levelBadgeView = itemView.findViewById(R.id.level_badge_view);
            // The listener reads the adapter position at tap time, so a recycled row does not
            // report the position it had when it was created.
            itemView.setOnClickListener(new UserItemViewClickListener(this, ExpertUserAdapter.this));
        }
    }

    /**
     * onItemClick receives the tapped row view and its adapter position from
     * UserItemViewClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onUserClick(ExpertUser user);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null, or the list already held, changes nothing and does not refresh. Otherwise the
     * held list is replaced by a copy of the given elements, so later changes to the caller's list
     * are not seen.
     */
    public void setUsers(List<ExpertUser> users) {
        if (this.users == users) return;
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        if (users == null) return;
        if (this.users.size() > 0) this.users.clear();
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    /**
     * Appends to the held list, creating it on first use, then redraws everything; null is
     * ignored. For example, 10 users plus 5 more give 15 users, with the footer at position 15.
     */
    public void addUsers(List<ExpertUser> users) {
        if (users != null) {
            if (this.users == null) {
                this.users = new ArrayList<>();
            }
            this.users.addAll(users);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the first user whose id matches uid is marked followed, with a toast. All rows are
     * redrawn even when nothing matched. A null uid returns without a redraw.
     */
    public void onFollowSuccess(String uid) {
        if (uid == null) return;
        if (users != null) {
            for (ExpertUser user : users) {
                // String concatenation turns the id into text, so a user whose id is 42 matches
                // uid "42".
                if (uid.equals("" + user.id)) {
                    // The flag is set before the toast, so the change stays even if showing the
                    // toast throws and the exception is dropped.
                    try {
                        user.follow = true;
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like onFollowSuccess, except that it clears the follow flag and shows a different
     * toast.
     */
    public void onUnfollowSuccess(String uid) {
        if (uid == null) return;
        if (users != null) {
            for (ExpertUser user : users) {
                if (uid.equals("" + user.id)) {
                    try {
                        user.follow = false;
                        Toast.makeText(context, "取消关注成功", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fills one user row. position must be below users.size(), because the footer position has no
     * user. Level, badge and gender visibility are set in every branch because holders are reused
     * for other users.
     */
    void bindUserHolder(int position, UserViewHolder holder) {
        ExpertUser user = users.get(position);
        // Falls back to the default head image when the avatar URL is null or empty, so a reused
        // row never keeps the previous user's avatar.
        if(user.image != null && !TextUtils.isEmpty(user.image)){
            ImageLoader.loadCircleSized(context, user.image, holder.avatarView, R.drawable.default_pic_head);
        }else {
            holder.avatarView.setImageResource(R.drawable.default_pic_head);
        }
        holder.nicknameText.setText(user.nickname);
        if (!TextUtils.isEmpty(user.level)) {
            // A level equal to this fixed string shows the badge view instead of the level text.
            // Any other non-empty level is shown as text, and an empty or null level hides both
            // views.
            if ("小编".equals(user.level)) {
                holder.levelText.setVisibility(View.GONE);
                holder.levelBadgeView.setVisibility(View.VISIBLE);
            } else {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.levelBadgeView.setVisibility(View.GONE);
                holder.levelText.setText(user.level);
            }
        } else {
            holder.levelText.setVisibility(View.GONE);
            holder.levelBadgeView.setVisibility(View.GONE);
        }
        holder.likeCountText.setText("今日被赞了" + user.sum + "次");
        holder.imageCountText.setText("发布了" + user.imagesum + "张图片");
        holder.followButton.setClickable(true);
        // Only "f" and "m" show the icon. Any other value, including null, hides it.
        if ("f".equals(user.gender)) {// 性别-女
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.user_female_badge);
            holder.genderIcon.setBackgroundResource(R.drawable.shape_rect_user_female_bg);
        } else if ("m".equals(user.gender)) {//性别-男
            holder.genderIcon.setVisibility(View.VISIBLE);
            holder.genderIcon.setImageResource(R.drawable.user_male_badge);
            holder.genderIcon.setBackgroundResource(R.drawable.shape_rect_user_male_bg);
        }else {
            holder.genderIcon.setVisibility(View.GONE);
        }
        // Both branches set the text, color, background and click listener, so a recycled button
        // never keeps the other state's handler.
        if (user.follow) {
            holder.followButton.setText("已关注");
            holder.followButton.setTextColor(Color.parseColor("#999999"));
            holder.followButton.setOnClickListener(new ExpertFollowedClickListener(this));
            holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_user_followed_button));
        } else {
            holder.followButton.setText("+关注");
            holder.followButton.setTextColor(Color.parseColor("#FFFFFF"));
            holder.followButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_rect_user_follow_button));
            holder.followButton.setOnClickListener(new ExpertFollowClickListener(this, user));
        }

        // Each thumbnail is a square a quarter of the screen width minus 55 dp. For example, a
        // 1080 px wide screen at density 3 gives (1080 - 165) / 4 = 228 px per side.
        int minWidth = (DeviceUtil.getScreenSize(context).x - DensityUtil.dpToPx(55.0F)) / 4;
        int minHeight = minWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(minWidth, minHeight);
        if (user.postimage != null && user.postimage.size() > 0) {
            holder.noImageText.setVisibility(View.GONE);
            holder.postImage1.setLayoutParams(params);
            params.setMargins(DensityUtil.dpToPx(5.0F), 0, 0, 0);
            holder.postImage2.setLayoutParams(params);
            holder.postImage3.setLayoutParams(params);
            holder.postImage4.setLayoutParams(params);
            // With fewer than four images, the unused slots are made invisible so they keep their
            // space but show no recycled image and take no clicks.
            holder.postImage1.setVisibility(View.VISIBLE);
            holder.postImage2.setVisibility(user.postimage.size() > 1 ? View.VISIBLE : View.INVISIBLE);
            holder.postImage3.setVisibility(user.postimage.size() > 2 ? View.VISIBLE : View.INVISIBLE);
            holder.postImage4.setVisibility(user.postimage.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            // Loads as many thumbnails as there are images. The last branch covers every size of
            // four or more, so longer lists show only their first four images.
            if (user.postimage.size() == 1) {
                ImageLoader.loadImage(context, user.postimage.get(0).image, holder.postImage1);
            } else if (user.postimage.size() == 2) {
                ImageLoader.loadImage(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.loadImage(context, user.postimage.get(1).image, holder.postImage2);
                // Each listener gets its slot index and the user's full image list, so the gallery
                // opens on the tapped image and can page through the rest.
                holder.postImage2.setOnClickListener(new ImageClickListener(1, user.postimage));
            } else if (user.postimage.size() == 3) {
                ImageLoader.loadImage(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.loadImage(context, user.postimage.get(1).image, holder.postImage2);
                ImageLoader.loadImage(context, user.postimage.get(2).image, holder.postImage3);
                holder.postImage2.setOnClickListener(new ImageClickListener(1, user.postimage));
                holder.postImage3.setOnClickListener(new ImageClickListener(2, user.postimage));
            } else {
                ImageLoader.loadImage(context, user.postimage.get(0).image, holder.postImage1);
                ImageLoader.loadImage(context, user.postimage.get(1).image, holder.postImage2);
                ImageLoader.loadImage(context, user.postimage.get(2).image, holder.postImage3);
                ImageLoader.loadImage(context, user.postimage.get(3).image, holder.postImage4);
                holder.postImage2.setOnClickListener(new ImageClickListener(1, user.postimage));
                holder.postImage3.setOnClickListener(new ImageClickListener(2, user.postimage));
                holder.postImage4.setOnClickListener(new ImageClickListener(3, user.postimage));
            }
            // Set after the size branches for every non-empty list, since slot one is always
            // visible there.
            holder.postImage1.setOnClickListener(new ImageClickListener(0, user.postimage));
        } else {
            holder.postImage1.setVisibility(View.GONE);
            holder.postImage2.setVisibility(View.GONE);
            holder.postImage3.setVisibility(View.GONE);
            holder.postImage4.setVisibility(View.GONE);
            holder.noImageText.setVisibility(View.VISIBLE);
            // The image strip takes the full width at thumbnail height, so the no-image text fills
            // the space a row of thumbnails would take.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeight);
            holder.postImageLayout.setLayoutParams(linearLayoutParams);
        }

        // The avatar and nickname get separate listener classes. FollowUserClickListener opens the
        // user's home page, or the login screen when nobody is logged in.
        holder.avatarView.setOnClickListener(new ExpertHomeClickListener(this, user));
        holder.nicknameText.setOnClickListener(new FollowUserClickListener(this, user));
    }

    /**
     * Counts users only, without the footer row that getItemCount adds.
     */
    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    /**
     * Does not redraw the footer itself. The new state shows the next time the footer is bound,
     * for example after notifyDataSetChanged.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    /**
     * Copies the image URLs when created. The gallery opens at the given position.
     */
    private class ImageClickListener implements View.OnClickListener {
        private int position;
        private ArrayList<String> imageUrls;

        public ImageClickListener(int position, List<ExpertUser.PostimageBean> imageUrls) {
            this.position = position;
            this.imageUrls = new ArrayList<>();
            for (ExpertUser.PostimageBean postimageBean : imageUrls) {
                this.imageUrls.add(postimageBean.image);
            }
        }

        @Override
        public void onClick(View view) {
            // Uses the adapter's context to open the viewer, because the listener is an inner
            // class of the adapter.
            BigImageViewActivity.launch(context, imageUrls, position);
        }
    }
}
