/*
 * Drives a RecyclerView feed of posts, binding each post into a card holder and adding one footer
 * row at the end that reports load-more progress. Binding fills author details, badges, plate and
 * topic labels, like and favourite state, a horizontal strip of praiser avatars, up to four
 * comment previews and the image grid. It also attaches per-post listener objects that call back
 * into this adapter for dialogs and into the registered PostActionListener. The adapter owns the
 * posts list: setPosts and addPosts copy into it, while markLiked, updateFavorite and
 * removePostById change it in place and then refresh.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.data.model.personal.User;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.ui.view.ShareDialog;
import com.mitezo.news.ui.view.CommentDialog;
import com.mitezo.news.ui.view.TrimmedTextView;
import com.mitezo.news.ui.widget.LinearLayoutListView;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    /**
     * This field is optional and is read directly by PostItemClickListener, so a null value means
     * card taps are ignored.
     */
    PostActionListener actionListener;

    private LayoutInflater inflater;

    // 1：正在加载；2：没有更多数据
    private int loadMoreState = 1;

    /**
     * Stays null until the first setPosts or addPosts. While it is null, getItemCount returns 0,
     * so not even the footer row appears.
     */
    private List<PostDetail> posts = null;

    /**
     * Created on first use and then reused for every post.
     */
    private CommentDialog replyDialog;

    /**
     * Created on first use and reused. Each time it is shown it gets a fresh platform listener for
     * the current post.
     */
    ShareDialog shareDialog;

    private String keyword;

    /**
     * Feeds one card's avatar strip. It copies the post's praise list, so later changes to
     * post.praise appear only when setPost runs again, which happens on the card's next bind.
     */
    class PraiseAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PostListAdapter postListAdapter = PostListAdapter.this;

        private List<PraiseUser> praiseUsers;

        PostDetail post;

        public PraiseAvatarAdapter() {
            super();
        }

        @Override
        public int getItemCount() {
            return praiseUsers != null ? praiseUsers.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AvatarViewHolder avatarHolder = (AvatarViewHolder) holder;
            PraiseUser praiseUser = praiseUsers.get(position);
            // The context and image loader come from the enclosing PostListAdapter, because this
            // is an inner class.
            ImageLoader.loadCircle(context, praiseUser.image, avatarHolder.avatarImage);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View avatarItem = inflater.inflate(R.layout.avatar_item, parent, false);
            return new AvatarViewHolder(avatarItem);
        }

        /**
         * A null post keeps the previous avatars and skips the refresh. Otherwise post.praise must
         * not be null; bindPostViewHolder checks that it is non-empty before calling.
         */
        public void setPost(PostDetail post) {
            this.post = post;
            if (post == null) {
                return;
            }
            if (praiseUsers == null) {
                praiseUsers = new ArrayList<>();
            }
            if (praiseUsers.size() > 0) {
                praiseUsers.clear();
            }

            praiseUsers.addAll(post.praise);
            notifyDataSetChanged();
        }

        class AvatarViewHolder extends RecyclerView.ViewHolder {
            final PraiseAvatarAdapter praiseAdapter = PraiseAvatarAdapter.this;

            ImageView avatarImage;

            public AvatarViewHolder(View itemView) {
                super(itemView);

                avatarImage = (ImageView) itemView.findViewById(R.id.praise_avatar);

                // Each avatar row gets a PraiseItemClickListener that holds both this holder and
                // its avatar adapter.
                itemView.setOnClickListener(new PraiseItemClickListener(this, PraiseAvatarAdapter.this));
            }
        }
    }

    /**
     * This holder is static, so it needs no outer instance. Its private fields are still readable
     * in onBindViewHolder because both are nested in the same top-level class.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private View footerView;

        private TextView footerText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            this.footerView = itemView.findViewById(R.id.layout_footer);
            this.footerText = itemView.findViewById(R.id.tv_footer);
        }
    }

    /**
     * Looks up every card view once, when the holder is created, and builds the nested comment
     * adapter and praise strip. Binding then only pushes data into them.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {

        private View shareView;

        private View likeButton;

        private View detailButton;

        private View favoriteButton;

        ImageView avatarImage;

        View adminBadge;

        TextView addressText;

        TextView nicknameText;

        TextView levelText;

        TextView likeText;

        TextView timeText;

        ImageView genderImage;

        TextView topBadge;

        TextView plateText;

        TrimmedTextView topicText1;

        TrimmedTextView topicText2;

        LinearLayout plateLayout;                                                                                       // 话题

        RecyclerView praiseRecycler;

        TextView statusText;

        TextView subtitleText;

        TextView titleText;

        LinearLayout tagLayout;

        TextView locationText;

        ShareContentImagesView imagesView;

        RelativeLayout commentEntry;

        LinearLayout rootLayout;

        LinearLayoutListView commentList;

        CommentTextAdapter commentAdapter;

        private View praiseLayout;

        PraiseAvatarAdapter praiseAdapter;

        TextView praiseCountText;

        ImageView favoriteIcon;

        public PostViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.post_item_root);
            plateLayout = (LinearLayout) itemView.findViewById(R.id.layout_plate);

            avatarImage = (ImageView) itemView.findViewById(R.id.avatar);
            likeText = (TextView) itemView.findViewById(R.id.like);
            nicknameText = (TextView) itemView.findViewById(R.id.nickname);
            levelText = (TextView) itemView.findViewById(R.id.level);
            topBadge = itemView.findViewById(R.id.top_badge);
            timeText = itemView.findViewById(R.id.time);
            plateText = (TextView) itemView.findViewById(R.id.plate);
            topicText1 = itemView.findViewById(R.id.topic1);
            topicText2 = itemView.findViewById(R.id.topic2);
            praiseCountText = (TextView) itemView.findViewById(R.id.tv_praise_count);

            tagLayout = (LinearLayout) itemView.findViewById(R.id.tags);

            titleText = itemView.findViewById(R.id.title);
            locationText = itemView.findViewById(R.id.location_text);
            statusText = itemView.findViewById(R.id.status_text);
            subtitleText = itemView.findViewById(R.id.subtitle);
            imagesView = (ShareContentImagesView) itemView.findViewById(R.id.grid_images);
            praiseRecycler = itemView.findViewById(R.id.post_praise_recycler);
            commentEntry = itemView.findViewById(R.id.comment_entry);
            addressText = itemView.findViewById(R.id.location_text);
            genderImage = itemView.findViewById(R.id.gender);

            shareView = itemView.findViewById(R.id.favorite_entry);
            likeButton = itemView.findViewById(R.id.like_entry);
            detailButton = itemView.findViewById(R.id.card_entry);
            favoriteButton = itemView.findViewById(R.id.share_entry);
            favoriteIcon = itemView.findViewById(R.id.iv_favorite);

            adminBadge = itemView.findViewById(R.id.user_admin);
            // 评论List
            commentList = (LinearLayoutListView) itemView.findViewById(R.id.comment_list);
            commentList.setEnabled(false);
            commentAdapter = new CommentTextAdapter(itemView.getContext());
            commentList.setAdapter(commentAdapter);

            praiseLayout = itemView.findViewById(R.id.layout_praise);
            // Each card gets its own horizontal layout manager and avatar adapter, because a
            // LayoutManager cannot be attached to more than one RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            praiseRecycler.setLayoutManager(manager);
            praiseAdapter = new PraiseAvatarAdapter();
            praiseRecycler.setAdapter(praiseAdapter);
            praiseRecycler.setFocusable(false);

            // The listener resolves the position when clicked instead of capturing it here,
            // because one holder is rebound to many positions.
            rootLayout.setOnClickListener(new PostItemClickListener(this, PostListAdapter.this));
        }

    }

    public PostListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row is added for the footer. For example, 3 posts give 4 items: positions 0 to
        // 2 are posts and 3 is the footer. An empty but non-null list yields the footer alone.
        return posts != null ? posts.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为加载更多的底部
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostViewHolder) {
            this.bindPostViewHolder(position, (PostViewHolder) holder);
        } else if (holder instanceof PostListAdapter.LoadMoreViewHolder) {
            LoadMoreViewHolder footer = (PostListAdapter.LoadMoreViewHolder) holder;
            // Only state 2 changes visibility, by hiding layout_footer. State 1 sets the text
            // only.
            switch (loadMoreState) {
                case 1:
                    footer.footerText.setText("正在加载更多数据");
                    break;
                case 2:
                    footer.footerView.setVisibility(View.GONE);
                    footer.footerText.setText("没有更多数据了");
                    break;
            }
        }
    }

    private void bindPostViewHolder(int position, final PostViewHolder holder) {
        // The position is always a post index here, because the footer takes the last position and
        // is bound by the other branch.
        final PostDetail post = posts.get(position);
        // A missing user or an empty image URL falls back to the circular placeholder. Setting it
        // explicitly also clears an avatar left behind by a recycled card.
        if (post.user != null && !TextUtils.isEmpty(post.user.image)) {
            ImageLoader.loadCircleSized(context, post.user.image, holder.avatarImage, R.drawable.avatar_placeholder_circle);
        } else {
            holder.avatarImage.setImageResource(R.drawable.avatar_placeholder_circle);
        }

        holder.timeText.setText(CryptoUtils.formatTime(post.create_time));

        // A post with a null user is allowed, as in the avatar branch above.
        if (post.user != null && !TextUtils.isEmpty(post.user.level)) {
            if ("小编".equals(post.user.level)) {
                holder.levelText.setVisibility(View.GONE);
                holder.adminBadge.setVisibility(View.VISIBLE);
            } else {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.adminBadge.setVisibility(View.GONE);

                holder.levelText.setText(post.user.level);
            }
        } else {
            holder.levelText.setVisibility(View.GONE);
            holder.adminBadge.setVisibility(View.GONE);
        }

        // Only a value of 1 shows the top badge.
        if (post.top_index_status == 1) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }

        holder.nicknameText.setText(post.user != null ? post.user.nickname : "");
        // 设置性别
        if (post.user != null && "f".equals(post.user.gender)) {
            final int resFemale = R.drawable.female;
            final int resFemaleBg = R.drawable.round_fem;
            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(resFemale);
            holder.genderImage.setBackgroundResource(resFemaleBg);
        } else if (post.user != null && "m".equals(post.user.gender)) {
            final int resMale = R.drawable.male;
            final int resMaleBg = R.drawable.round_male;

            holder.genderImage.setVisibility(View.VISIBLE);
            holder.genderImage.setImageResource(resMale);
            holder.genderImage.setBackgroundResource(resMaleBg);
        } else {
            holder.genderImage.setVisibility(View.GONE);
        }

        // 设置显示地址
        if (TextUtils.isEmpty(post.address)) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(post.address);
        }

        // Listener objects are created on every bind, so each one captures the post currently
        // shown in this holder.
        holder.detailButton.setOnClickListener(new PostShareClickListener(this, post));
        holder.shareView.setOnClickListener(new PostCommentClickListener(this, post));

        // 收藏
        if (post.is_fav) {
            holder.favoriteIcon.setImageResource(R.drawable.fav);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.fav_white);
        }
        // The lambda captures this bind's post and holder and passes both, along with the adapter,
        // to the collect callbacks. A user who is not logged in is sent to the login screen, and
        // the favourite is not retried afterwards.
        holder.favoriteButton.setOnClickListener((v) -> {
            if (LoginManager.getInstance(context).isLoggedIn()) {
                if (post.is_fav) {
                    CollectManager.getInstance().removeCollect(context, post.id, 2, new FavCancelCallback(this, holder, post));
                } else {
                    CollectManager.getInstance().addCollect(context, post.id, 2, new FavAddCallback(this, holder, post));
                }
            } else {
                LoginActivity.start(context);
            }
        });

        if (TextUtils.isEmpty(post.address)) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(post.address);
            holder.locationText.setOnClickListener(new MapLocationClickListener(this, post));
        }

        // 帖子-板块 逻辑 && 话题
        if (post.plate != null) {
            holder.plateLayout.setVisibility(View.VISIBLE);
            holder.plateText.setText(post.plate.getTitle());
            holder.plateText.setOnClickListener(new PlateTextClickListener(this, post, holder));

            List<CityTopic> topic = post.topic;
            if (topic == null || topic.isEmpty()) {
                holder.topicText1.setText(post.plate.getJoin_num() + "人参与");
                holder.topicText2.setText(post.plate.getPost_num() + "篇帖子");
                holder.plateLayout.setOnClickListener(new PlateClickListener(this, post, holder));
            } else if (post.topic.size() == 1) {
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                // buildHashtagSpan puts the end-ellipsis marker on "#title" only. The closing "#"
                // is appended afterwards, so it falls outside that span.
                builder1.append(buildHashtagSpan("#" + post.topic.get(0).getTitle()));
                builder1.append("#");
                holder.topicText1.setText(builder1);
                holder.topicText1.setOnClickListener(new TopicDetailClickListener(this, post));
            } else {
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                builder1.append(buildHashtagSpan("#" + post.topic.get(0).getTitle()));
                builder1.append("#");
                holder.topicText1.setText(builder1);
                // The first label's width is capped at 150dp, converted to pixels for the screen
                // density, only in the two-topic case.
                holder.topicText1.setMaxWidth(DensityUtil.dpToPx(150.0F));
                SpannableStringBuilder builder2 = new SpannableStringBuilder();
                builder2.append(buildHashtagSpan("#" + post.topic.get(1).getTitle()));
                builder2.append("#");
                holder.topicText2.setText(builder2);
                holder.topicText1.setOnClickListener(new TopicDetailOpenClickListener(this, post));
                holder.topicText2.setOnClickListener(new SecondTopicPlateClickListener(this, post));
            }

        } else {
            holder.plateLayout.setVisibility(View.GONE);
        }

        // While isLiking is set, the like button cannot be clicked. markLiked clears the flag once
        // the like is recorded.
        if (post.isLiking) {
            holder.likeButton.setClickable(false);
        } else {
            holder.likeButton.setClickable(true);
        }

        // The "liked" icon is used when is_like is true and the white icon when it is false.
        if (post.is_like) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size first.
            Drawable drawable = context.getResources().getDrawable(R.drawable.liked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.like_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeText.setCompoundDrawables(drawable, null, null, null);
        }
        holder.likeButton.setOnClickListener(new PostLikeClickListener(this, post));

        List<PraiseUser> praiseUsers = post.praise;
        // The praise strip shows only when the like count is positive and at least one praiser is
        // present. For example, a like count of 5 produces the label "5赞".
        if (post.like > 0 && praiseUsers != null && !praiseUsers.isEmpty()) {
            holder.praiseLayout.setVisibility(View.VISIBLE);
            holder.praiseCountText.setText(post.like + "赞");
            holder.praiseAdapter.setPost(post);
            holder.praiseLayout.setOnClickListener(new PostPraiseListListener(this, post));
        } else {
            holder.praiseLayout.setVisibility(View.GONE);
        }

        holder.commentEntry.setOnClickListener(new PostPraiseCountListener(this, post));
        // At most four comments are previewed. With comment_num 7 and 9 loaded comments, the first
        // four are copied and the footer reads "查看全部 (7)". If comment_num is above 4 but only 4 or
        // fewer are loaded, all loaded comments show with no footer. Any footer from an earlier
        // bind is then removed.
        if (post.comment != null && post.comment_num > 0) {
            holder.commentList.setVisibility(View.VISIBLE);
            List<Comment> comments = null;
            if (post.comment_num > 4 && post.comment != null && post.comment.size() > 4) {
                comments = new ArrayList<>();
                for (int i = 0; i < 4; i++) {
                    comments.add(post.comment.get(i));
                }
                // A new footer view is inflated on every bind that needs one.
                View footerView = inflater.inflate(R.layout.comment_entry, null);
                TextView textView = (TextView) footerView.findViewById(R.id.tv_text);
                textView.setText("查看全部 (" + post.comment_num + ")");
                holder.commentList.setFooterView(footerView);
            } else {
                comments = post.comment;
                holder.commentList.setFooterView(null);
            }

            holder.commentAdapter.setItems(comments);
        } else {
            holder.commentList.setVisibility(View.GONE);
            // An empty list clears previews left by a previously bound post.
            holder.commentAdapter.setItems(new ArrayList<>());
        }

        // 标题：显示规则 title 为空显示 content。
        holder.titleText.setVisibility(View.VISIBLE);
        if (post.title != null && !TextUtils.isEmpty(post.title)) {
            holder.titleText.setText(post.title);
        } else if (post.content != null && !TextUtils.isEmpty(post.content)) {
            holder.titleText.setText(post.content);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }

        // A null image list is handled by the next branch. A single empty image URL means there is
        // nothing to show.
        if (post.model == 1 && post.image != null && post.image.size() == 1 && TextUtils.isEmpty(post.image.get(0).image)) {
            holder.imagesView.setVisibility(View.GONE);
        } else if ((post.image != null && post.image.size() > 0) || post.model == 2) {
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImages(post.image);
            holder.imagesView.setModel(post.model);
            holder.imagesView.setVideo(post.video, post.video_type);
            holder.imagesView.refresh();

            holder.imagesView.setOnItemClickListener(new PostGridItemListener(this, post));
            holder.imagesView.setOnClickListener(new PosterDetailClickListener(this, post));
        } else {
            holder.imagesView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever produces 1 and 2, so the null return is not reached.
        if (viewType == 1) {
            View item = inflater.inflate(R.layout.group_item, parent, false);
            return new PostViewHolder(item);
        } else if (viewType == 2) {
            View footer = inflater.inflate(R.layout.item_footer, parent, false);
            return new LoadMoreViewHolder(footer);
        }
        return null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setActionListener(PostActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setPosts(List<PostDetail> posts) {
        // Copies into the adapter-owned list instead of storing the argument. Passing the same
        // instance, for example the result of getPosts(), returns early. Null leaves the current
        // posts unchanged.
        if (this.posts == posts) {
            return;
        }
        if (this.posts == null) {
            this.posts = new ArrayList<>();
        }
        if (posts == null) {
            return;
        }
        if (this.posts.size() > 0) {
            this.posts.clear();
        }
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    public int getLoadMoreState() {
        return this.loadMoreState;
    }

    /**
     * Appends a page of posts. A null page changes nothing and triggers no refresh.
     */
    public void addPosts(List<PostDetail> posts) {
        if (posts != null) {
            if (this.posts == null) {
                this.posts = new ArrayList<>();
            }
            this.posts.addAll(posts);
            notifyDataSetChanged();
        }
    }

    /**
     * An id of 0 is ignored outright. Only the first matching post is removed, and the view is
     * refreshed whether or not a post matched.
     */
    public void removePostById(int id) {
        if (id == 0) return;
        if (posts != null) {
            for (int i = 0; i < posts.size(); i++) {
                if (id == posts.get(i).id) {
                    posts.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by comparing postId with the post's id as a string, so "42" matches id 42. The first
     * match has its in-flight flag cleared, is marked liked, gets its like count raised by one and
     * has the current user appended to its praisers. Any exception in the loop is swallowed, and
     * all rows refresh regardless.
     */
    public void markLiked(String postId) {
        if (postId == null) {
            return;
        }
        if (posts != null) {
            try {
                for (PostDetail post : posts) {
                    if (postId.equals(post.id + "")) {
                        post.isLiking = false;
                        post.is_like = true;
                        post.like += 1;
                        // 完成 点赞用户列表逻辑。
                        User user = LoginManager.getInstance(context).getPersonalUser();
                        PraiseUser praiseUser = new PraiseUser(user.id, user.nickname, user.image);
                        post.praise.add(praiseUser);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets is_fav on the first post whose id equals postId, then refreshes all rows so the
     * favourite icon is rebound.
     */
    public void updateFavorite(boolean status, long postId) {
        if (posts != null) {
            for (PostDetail post : posts) {
                if (postId == post.id) {
                    try {
                        post.is_fav = status;

                        break;

                    } catch (Exception e) {

                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Spans the whole text with the TrimmedTextView end-ellipsis marker. With
     * SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start joins the span but text appended at the
     * end does not.
     */
    CharSequence buildHashtagSpan(String text) {
        SpannableString plateName = new SpannableString(text);
        plateName.setSpan(TrimmedTextView.EllipsisPosition.ELLIPSIS_AT_END, 0, plateName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return plateName;
    }

    /**
     * Returns the live internal list, so callers that modify it must call notifyDataSetChanged
     * themselves.
     */
    public List<PostDetail> getPosts() {
        return this.posts;
    }

    public int getPostCount() {
        return posts != null ? posts.size() : 0;
    }

    /**
     * Takes effect the next time the footer is bound. Nothing is notified here, so callers have to
     * trigger the refresh.
     */
    public void setLoadMoreState(int state) {
        this.loadMoreState = state;
    }

    /**
     * Sets a null content to an empty string and a missing share URL to a fixed default, changing
     * the post object itself. It then reuses one dialog and replaces its platform listener on
     * every call.
     */
    void showShareDialog(PostDetail post) {
        if (post != null) {
            if (post.content == null) {
                post.content = "";
            }
            if (post.share_url == null || post.share_url.isEmpty()) {
                post.share_url = "http://www.baidu.com";
            }
            if (shareDialog == null) {
                shareDialog = ShareDialog.create(context);
            }
            shareDialog.setOnPlatformClickListener(new PlatformShareListener(this, post));
            shareDialog.show();
        }
    }

    /**
     * The context must be a BaseActivity because of the cast. The reused dialog is reconfigured
     * with the post id, -1 as the second argument and the post's create_uid as the third.
     */
    void showReplyDialog(PostDetail post) {
        if (replyDialog == null) {
            replyDialog = CommentDialog.create((BaseActivity) context);
        }
        replyDialog.setupForComment(Long.valueOf(post.id).longValue(), -1L, post.create_uid);
        replyDialog.show();
    }

    /**
     * onItemClick is called by PostItemClickListener with the tapped card view and its adapter
     * position.
     */
    public interface PostActionListener {
        public void onPostAction(PostDetail post);

        public void onItemClick(View view, int position);
    }
}
