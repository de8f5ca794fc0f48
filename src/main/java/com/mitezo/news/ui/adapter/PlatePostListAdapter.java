/*
 * Feeds a RecyclerView that shows one plate: a header built from the plate, its member avatars and
 * its city topics, then one row per post, then a footer that reports loading or the end of data.
 * Callers set the plate, members, topics and posts through the setters, append pages with
 * addPostDetails, and change single posts with addPraise and updateFavorite. Each of these redraws
 * the whole list. Row binding hands the adapter itself to separate click listener classes. The
 * package-visible showShareDialog and showReplyDialog open dialogs that are each created once and
 * reused.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.CityTopic;
import com.mitezo.news.data.model.group.Plate;
import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.data.model.group.UserInfo;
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
import com.mitezo.news.util.CryptoUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.DeviceUtil;
import com.mitezo.news.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class PlatePostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type codes are only compared with each other, so they need only be distinct.
     */
    private static final int VIEW_TYPE_TOP = 3;
    private static final int VIEW_TYPE_POST = 1;
    private final static int VIEW_TYPE_FOOTER = 2;
    private final static int FOOTER_STATE_LOADING = 1;
    private final static int FOOTER_STATE_LOAD_COMPLETED = 2;
    /**
     * Starts as loading and is replaced by setFooterState. The footer binding ignores values other
     * than the two constants.
     */
    private int footerState = FOOTER_STATE_LOADING;
    private LayoutInflater inflater;
    /**
     * Stays null until the first setPostDetails or addPostDetails call, so getPostDetails can
     * return null; the header and footer are counted either way.
     */
    private List<PostDetail> postDetails = null;
    private List<UserInfo> userInfos = null;
    private List<CityTopic> cityTopics = null;
    ShareDialog shareDialog;
    Plate plate;
    Context context;
    PostActionListener listener;

    private CommentDialog replyDialog;

    public PlatePostListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * One header item and one footer item are added to the posts.
     */
    @Override
    public int getItemCount() {
        // With 3 posts the count is 5: position 0 is the header, positions 1 to 3 are posts and
        // position 4 is the footer. With no posts only the header and footer remain.
        if (postDetails != null) {
            return postDetails.size() + 2;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs before the header test. With no posts the count is 2, so position 1
        // is the footer and position 0 still falls through to the header.
        if (position + 1 == getItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        if (position == 0) return VIEW_TYPE_TOP;
        return VIEW_TYPE_POST;
    }

    /**
     * Bind views for post, header and footer view types
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, matching the three holder types created in
        // onCreateViewHolder.
        if (holder instanceof PostViewHolder) bindPostHolder(position, (PostViewHolder) holder);
        else if (holder instanceof HeaderViewHolder)
            bindHeaderHolder((HeaderViewHolder) holder);
        else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The completed state also hides the progress view besides swapping the text; any
            // other state value leaves the footer views untouched.
            switch (footerState) {
                case FOOTER_STATE_LOADING:
                    footerViewHolder.footerText.setText("正在加载更多数据");
                    break;
                case FOOTER_STATE_LOAD_COMPLETED:
                    footerViewHolder.loadingView.setVisibility(View.GONE);
                    footerViewHolder.footerText.setText("没有更多数据了");
                    break;
            }
        }
    }

    /**
     * Decide which view holder should be inflated.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three that getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == VIEW_TYPE_POST) {
            View v = inflater.inflate(R.layout.item_post, parent, false);
            viewHolder = new PostViewHolder(v);
        } else if (viewType == VIEW_TYPE_TOP) {
            View v = inflater.inflate(R.layout.header_post, parent, false);
            viewHolder = new HeaderViewHolder(v);
        } else if (viewType == VIEW_TYPE_FOOTER) {
            View v = inflater.inflate(R.layout.item_recycler_footer, parent, false);
            viewHolder = new FooterViewHolder(v);
        }

        return viewHolder;
    }

    public void setCityTopics(List<CityTopic> cityTopics) {
        // The identity check turns passing the adapter's own list into a no-op. Without it,
        // clear() below would empty the very list that addAll then copies from.
        if (this.cityTopics == cityTopics) return;
        // The backing list is created before the null check. A null argument on the first call
        // therefore leaves an empty list rather than null, and later null arguments keep the
        // current contents without a redraw.
        if (this.cityTopics == null) this.cityTopics = new ArrayList<>();
        if (cityTopics == null) return;
        if (this.cityTopics.size() > 0) this.cityTopics.clear();
        this.cityTopics.addAll(cityTopics);
        notifyDataSetChanged();
    }

    public void setUserInfos(List<UserInfo> users) {
        // Same identity and null handling as setCityTopics; the members are copied, not shared
        // with the caller.
        if (userInfos == users) return;
        if (userInfos == null) this.userInfos = new ArrayList<>();
        if (users == null) return;
        if (userInfos.size() > 0) userInfos.clear();
        this.userInfos.addAll(users);
        notifyDataSetChanged();
    }

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    public void setPostDetails(List<PostDetail> postDetails) {
        // getPostDetails returns this internal list, so handing it back here returns at once
        // instead of clearing the list it would copy from.
        if (this.postDetails == postDetails) return;
        if (this.postDetails == null) this.postDetails = new ArrayList<>();
        if (postDetails == null) return;
        if (this.postDetails.size() > 0) this.postDetails.clear();
        // The posts are copied, so later changes to the caller's list do not reach the adapter
        // until the next set or add.
        this.postDetails.addAll(postDetails);
        notifyDataSetChanged();
    }

    public void setPlate(Plate plate) {
        this.plate = plate;
    }

    public List<PostDetail> getPostDetails() {
        return postDetails;
    }

    /**
     * Appends a page of posts after the current ones. Null is ignored without a redraw, while an
     * empty list still triggers one.
     */
    public void addPostDetails(List<PostDetail> postDetails) {
        if (null == postDetails) return;
        if (this.postDetails == null) this.postDetails = new ArrayList<>();
        this.postDetails.addAll(postDetails);
        notifyDataSetChanged();
    }

    public void addPraise(String tid) {
        if (tid == null) return;
        if (postDetails != null) {
            for (PostDetail detail : postDetails) {
                // Post ids are compared as text, so a tid of "42" matches a post whose id is 42;
                // only the first match is updated.
                if (tid.equals("" + detail.id)) {
                    // The changes happen in order. If reading the user or adding to praise throws,
                    // isLiking, is_like and like have already changed and stay changed; the redraw
                    // below runs whether or not any post matched.
                    try {
                        detail.isLiking = false;
                        detail.is_like = true;
                        detail.like++;
                        User user = LoginManager.getInstance(context).getPersonalUser();
                        detail.praise.add(new PraiseUser(
                                user.id,
                                user.nickname,
                                user.image
                        ));
                    } catch (Exception e) {

                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void updateFavorite(boolean favorite, long tid) {
        if (postDetails != null) {
            for (PostDetail detail : postDetails) {
                // Sets is_fav on the first post with the same id. The whole list is redrawn below
                // even when no post matched.
                if (tid == detail.id) {
                    try {
                        detail.is_fav = favorite;
                    } catch (Exception e) {

                    }
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    private void bindHeaderHolder(HeaderViewHolder holder) {
        // setPlate must have been called, with a plate whose owner is non-null, before the header
        // is first bound.
        ImageLoader.loadImage(context, plate.getImage(), holder.bannerView);

        if (plate.owner.image != null && !TextUtils.isEmpty(plate.owner.image))
            ImageLoader.loadCircleSized(context, plate.owner.image, holder.ownerAvatar, R.drawable.default_portrait);
        else
            holder.ownerAvatar.setImageResource(R.drawable.default_portrait);

        // Only counts above 10000 show the fixed cap text. For example, 10000 is shown as "10000"
        // and 10001 as "9999+".
        if (plate.getJoin_num() > 10000) holder.joinCountView.setText("9999+");
        else holder.joinCountView.setText("" + plate.getJoin_num());

        // The avatar adapter's own list is never this same object, so it copies userInfos on every
        // header bind. While userInfos is still null, its identity check returns before anything
        // is created.
        holder.avatarAdapter.setUsers(userInfos);

        // Fresh listeners holding this adapter are attached on every bind, replacing those from an
        // earlier bind of a reused holder.
        holder.joinButton.setOnClickListener(new JoinButtonClickListener(this));
        holder.topicButton.setOnClickListener(new TopicButtonClickListener(this));

        // The topic row is hidden when there are no topics and shown again once topics exist.
        if (cityTopics == null || cityTopics.isEmpty()) {
            holder.topicContainer.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.topicContainer.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.topicAdapter.setTopics(cityTopics);
        }
    }

    public int getFooterState() {
        return footerState;
    }

    void showShareDialog(PostDetail detail) {
        if (detail != null) {
            // A missing content becomes an empty string, and a missing or empty share URL becomes
            // a fixed fallback address. Both are written back into the post itself.
            if (detail.content == null) detail.content = "";
            if (detail.share_url == null || detail.share_url.isEmpty())
                detail.share_url = "http://www.baidu.com";

            // One dialog is created lazily and reused. Only its platform listener is replaced, so
            // it acts on the post from the latest call.
            if (shareDialog == null) shareDialog = ShareDialog.create(context);
            shareDialog.setOnPlatformClickListener(new SharePlatformClickListener(this, detail));
            shareDialog.show();
        }
    }

    private void bindPostHolder(int position, PostViewHolder holder) {
        // Adapter position 1 maps to post index 0 because the header occupies position 0.
        PostDetail detail = postDetails.get(position - 1);

        if (detail.user != null && !TextUtils.isEmpty(detail.user.image)) {
            ImageLoader.loadCircleSized(context, detail.user.image, holder.avatarView, R.drawable.default_portrait);
        } else {
            holder.avatarView.setImageResource(R.drawable.default_portrait);
        }

        holder.timeView.setText(CryptoUtils.formatTime(detail.create_time));
        // A post with a null user is allowed, as in the avatar branch above.
        if (detail.user != null && !TextUtils.isEmpty(detail.user.level)) {
            // A level equal to the fixed editor string shows the editor badge instead of the level
            // text. Any other non-empty level is shown as text.
            if ("小编".equals(detail.user.level)) {
                holder.levelView.setVisibility(View.GONE);
                holder.editorBadge.setVisibility(View.VISIBLE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.editorBadge.setVisibility(View.GONE);
                holder.levelView.setText(detail.user.level);
            }
        } else {
            holder.levelView.setVisibility(View.GONE);
            holder.editorBadge.setVisibility(View.GONE);
        }
        // Only a status of exactly 1 shows the top badge; any other value hides it.
        if (detail.top_plate_status == 1) {
            holder.topBadge.setVisibility(View.VISIBLE);
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }
        holder.nicknameView.setText(detail.user != null ? detail.user.nickname : "");
        // Every post row shows the current plate's title, so setPlate must come before any post is
        // bound.
        holder.plateTitleView.setText(plate.getTitle());
        if (TextUtils.isEmpty(detail.address)) {
            holder.addressView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(detail.address);
        }

        if ((detail.topic != null) && !detail.topic.isEmpty()) {
            holder.topicLayout.setVisibility(View.VISIBLE);
            // A single topic gets unlimited width. With two or more, only the first two are shown
            // and the first is capped at 150 dp, converted to pixels by DensityUtil.
            if (detail.topic.size() == 1) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(buildTopicText("#" + detail.topic.get(0).getTitle()));
                ssb.append("#");
                holder.topicView1.setText(ssb);
                holder.topicView1.setMaxWidth(Integer.MAX_VALUE);
                // Clearing the second view keeps a recycled holder from showing a topic left over
                // from an earlier post.
                holder.topicView2.setText("");
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(buildTopicText("#" + detail.topic.get(0).getTitle()));
                ssb.append("#");
                holder.topicView1.setText(ssb);
                holder.topicView1.setMaxWidth(DensityUtil.dpToPx(150.0F));
                ssb = new SpannableStringBuilder();
                ssb.append(buildTopicText("#" + detail.topic.get(1).getTitle()));
                ssb.append("#");
                holder.topicView2.setText(ssb);
            }
        } else {
            // The topic row is hidden here and shown again above when the post has topics.
            holder.topicLayout.setVisibility(View.GONE);
        }
        // The liked state comes from a stored preference keyed by the device id followed by the
        // post id, defaulting to false, not from the post's is_like field. addPraise does not
        // write this preference.
        Boolean liked = Boolean.valueOf(PreferenceStore.getInstance().getBoolean(DeviceUtil.getDeviceId() + detail.id, false));
        if (liked) {
            // setCompoundDrawables needs bounds, so each icon is first sized to its own minimum
            // width and height.
            Drawable likeIcon = context.getResources().getDrawable(R.drawable.btn_share_like_highlight);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            holder.likeButton.setCompoundDrawables(likeIcon, null, null, null);
            // The two branches attach their listeners to different views: the liked branch uses
            // the like button, the other uses the share area. Each branch clears the other's
            // listener so a reused holder does not keep it.
            holder.likeButton.setOnClickListener(new LikedClickListener(this));
            holder.shareArea.setOnClickListener(null);
        } else {
            Drawable likeIcon = context.getResources().getDrawable(R.drawable.btn_share_like_normal);
            likeIcon.setBounds(0, 0, likeIcon.getMinimumWidth(), likeIcon.getMinimumHeight());
            holder.likeButton.setCompoundDrawables(likeIcon, null, null, null);
            holder.likeButton.setOnClickListener(null);
            holder.shareArea.setOnClickListener(new LikeClickListener(this, detail));
        }

        if (detail.comment != null && detail.comment_num > 0) {
            holder.commentList.setVisibility(View.VISIBLE);
            List comments;
            // Above four comments, the first four entries of comment are shown with a footer
            // giving the total; for example, comment_num 7 shows four rows and a count of 7. This
            // needs comment to hold at least four entries whenever comment_num exceeds four.
            if (detail.comment_num > 4) {
                comments = new ArrayList<>();
                for (int i = 0; i < 4; i++) comments.add(detail.comment.get(i));
                // The footer is inflated with no parent on each bind and replaces any footer from
                // an earlier bind; the else branch removes it.
                View footerView = inflater.inflate(R.layout.item_text_comment_more, null);
                TextView moreButton = (TextView) footerView.findViewById(R.id.btn_more);
                moreButton.setText("查看全部 (" + detail.comment_num + ")");
                holder.commentList.setFooterView(footerView);
            } else {
                comments = detail.comment;
                holder.commentList.setFooterView(null);
            }
            holder.commentAdapter.setItems(comments);
        } else {
            holder.commentList.setVisibility(View.GONE);
            // An empty list stops a reused holder from keeping another post's comments.
            holder.commentAdapter.setItems(new ArrayList<>());
        }

        // The like area needs both a positive count and at least one praising user. This test also
        // ensures praise is non-null before PraiseAdapter copies it.
        if (detail.like > 0 && (detail.praise != null && !detail.praise.isEmpty())) {
            holder.likeArea.setVisibility(View.VISIBLE);
            holder.likeCountView.setText(detail.like + "赞");
            holder.praiseAdapter.setDetail(detail);
            holder.likeArea.setOnClickListener(new PlatePostPraiseClickListener(this, detail));
        } else {
            holder.likeArea.setVisibility(View.GONE);
        }
        holder.commentArea.setOnClickListener(new ReplyClickListener(this, detail));
        holder.moreButton.setOnClickListener(new FavoriteClickListener(this, detail));

        if (detail.is_fav)
            holder.favoriteIcon.setImageResource(R.drawable.icon_like_action_p);
        else holder.favoriteIcon.setImageResource(R.drawable.icon_like_action);
        // The lambda captures this holder and post, and logged-out users are sent to login
        // instead. Both collect calls pass type code 2, and their callbacks receive the adapter,
        // holder and post.
        holder.favoriteArea.setOnClickListener(v -> {
            if (LoginManager.getInstance(context).isLoggedIn()) {
                if (detail.is_fav) {
                    CollectManager.getInstance().removeCollect(context, detail.id, 2, new FavoriteRemoveCallback(this, holder, detail));
                } else {
                    CollectManager.getInstance().addCollect(context, detail.id, 2, new FavoriteAddCallback(this, holder, detail));
                }
            } else {
                LoginActivity.start(context);
            }
        });

        // Visibility is reset first because a reused holder may have hidden the title for an
        // earlier post. An empty title falls back to the content, and the view is hidden only when
        // both are empty.
        holder.titleView.setVisibility(View.VISIBLE);
        if (detail.title == null || TextUtils.isEmpty(detail.title)) {
            if (detail.content == null || TextUtils.isEmpty(detail.content)) {
                // no title & no content
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(detail.content);
            }
        } else {
            holder.titleView.setText(detail.title);
        }

        // Model 1 with a single image whose URL is empty counts as having no images. Model 2 shows
        // the image view even when the list is empty. A null image list is handled by the next
        // test.
        if (detail.model == 1 && detail.image != null && (detail.image.size() == 1) && TextUtils.isEmpty(detail.image.get(0).image)) {
            holder.imagesView.setVisibility(View.GONE);
        } else if ((detail.image == null || detail.image.isEmpty()) && (detail.model != 2)) {
            holder.imagesView.setVisibility(View.GONE);
        } else {
            // Images, model and video are all set before refresh(). Both an item listener and a
            // whole-view listener are attached for this post.
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImages(detail.image);
            holder.imagesView.setModel(detail.model);
            holder.imagesView.setVideo(detail.video, detail.video_type);
            holder.imagesView.refresh();
            holder.imagesView.setOnItemClickListener(new ImageGridClickListener(this, detail));
            holder.imagesView.setOnClickListener(new ImageClickListener(this, detail));
        }
    }

    /**
     * Wraps the text in a span whose object is the ELLIPSIS_AT_END value, covering index 0 to the
     * text's length with INCLUSIVE_EXCLUSIVE flags. Callers append the closing "#" outside the
     * span, so a title "A" becomes "#A#" with only "#A" spanned.
     */
    CharSequence buildTopicText(String topic) {
        String str = topic;
        SpannableString emoSpan = new SpannableString(str);
        emoSpan.setSpan(TrimmedTextView.EllipsisPosition.ELLIPSIS_AT_END, 0, emoSpan.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return emoSpan;
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    void showReplyDialog(PostDetail detail) {
        // The cast requires the adapter to have been built with a BaseActivity context. The dialog
        // is created on first use and reused, and it is set up each time for the given post with
        // -1 as the second argument and the post's creator id.
        if (null == replyDialog) replyDialog = CommentDialog.create((BaseActivity) context);
        replyDialog.setupForComment(Long.valueOf(detail.id), -1, detail.create_uid);
        replyDialog.show();
    }

    public interface PostActionListener {
        void onItemClick(View view, int position);

        void onPostClick(PostDetail detail);
    }

    /**
     * Static because it needs nothing from the adapter; it holds the progress view and text that
     * onBindViewHolder switches by footerState.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View loadingView;
        private TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.loadingView = itemView.findViewById(R.id.pb_loading);
            this.footerText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * ViewHolder for a post item.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nicknameView;
        TextView levelView;
        TextView timeView;
        TextView plateTitleView;
        TrimmedTextView topicView1;
        TrimmedTextView topicView2;
        TextView addressView;
        LinearLayout topicLayout;
        TextView topBadge;
        TextView titleView;
        ShareContentImagesView imagesView;
        LinearLayoutListView commentList;
        RecyclerView praiseRecycler;

        private View likeArea;
        TextView likeCountView;
        RelativeLayout bottomBar;
        private View commentArea;
        private View shareArea;
        private View moreButton;
        private View favoriteArea;

        View editorBadge;

        CommentTextAdapter commentAdapter;
        PraiseAdapter praiseAdapter;

        TextView likeButton;
        ImageView favoriteIcon;
        LinearLayout contentLayout;
        LinearLayout metaLayout;

        /**
         * An inner class, so the constructor can use the adapter's context for the praise layout
         * manager. All view lookups and nested adapters are set up once here and then reused
         * across binds.
         */
        public PostViewHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.post_content_layout);
            avatarView = (ImageView) itemView.findViewById(R.id.avatar);
            likeButton = (TextView) itemView.findViewById(R.id.like_button);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            levelView = (TextView) itemView.findViewById(R.id.level);
            topBadge = (TextView) itemView.findViewById(R.id.top_plate_status);
            timeView = (TextView) itemView.findViewById(R.id.time);
            plateTitleView = (TextView) itemView.findViewById(R.id.plate_title);
            topicView1 = (TrimmedTextView) itemView.findViewById(R.id.topic_text1);
            topicView2 = (TrimmedTextView) itemView.findViewById(R.id.topic_text2);
            likeCountView = (TextView) itemView.findViewById(R.id.like_count);
            metaLayout = (LinearLayout) itemView.findViewById(R.id.section_meta);
            topicLayout = (LinearLayout) itemView.findViewById(R.id.topic_layout);
            titleView = (TextView) itemView.findViewById(R.id.title);
            imagesView = (ShareContentImagesView) itemView.findViewById(R.id.images);
            praiseRecycler = (RecyclerView) itemView.findViewById(R.id.praise_recycler);
            bottomBar = (RelativeLayout) itemView.findViewById(R.id.bottom_bar);
            addressView = (TextView) itemView.findViewById(R.id.address);
            editorBadge = itemView.findViewById(R.id.editor_badge);
            commentList = (LinearLayoutListView) itemView.findViewById(R.id.comment_list);
            // The comment list is disabled. Only the content layout gets a row-level click
            // listener, which receives both this holder and the adapter.
            commentList.setEnabled(false);
            commentAdapter = new CommentTextAdapter(itemView.getContext());
            commentList.setAdapter(commentAdapter);

            // Praise avatars scroll horizontally in their own RecyclerView, with one PraiseAdapter
            // per holder.
            LinearLayoutManager praiseLinearLayoutManager = new LinearLayoutManager(context);
            praiseLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            praiseRecycler.setLayoutManager(praiseLinearLayoutManager);
            praiseAdapter = new PraiseAdapter();
            praiseRecycler.setAdapter(praiseAdapter);

            likeArea = itemView.findViewById(R.id.like_area);
            moreButton = itemView.findViewById(R.id.more);
            shareArea = itemView.findViewById(R.id.share_area);
            commentArea = itemView.findViewById(R.id.comment_area);
            favoriteArea = itemView.findViewById(R.id.favorite_area);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.favorite_icon);

            contentLayout.setOnClickListener(new AdapterItemClickListener(this, PlatePostListAdapter.this));
        }
    }

    /**
     * Per-row adapter for the avatars of users who praised a post; it keeps its own copy of the
     * praise list, filled by setDetail.
     */
    class PraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PlatePostListAdapter owner = PlatePostListAdapter.this;
        private List<PraiseUser> praiseList;

        @Override
        public int getItemCount() {
            if (praiseList != null) return praiseList.size();
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PraiseViewHolder viewHolder = (PraiseViewHolder) holder;
            ImageLoader.loadCircle(context, praiseList.get(position).image, viewHolder.avatar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_avatar, parent, false);
            return new PraiseViewHolder(v);
        }

        PostDetail detail;

        public void setDetail(PostDetail detail) {
            this.detail = detail;
            // The post is stored even when null, but a null post returns before the list changes,
            // so the previous avatars stay in place.
            if (detail == null) return;
            if (praiseList == null) praiseList = new ArrayList<>();
            if (praiseList.size() > 0) praiseList.clear();
            // Copies detail.praise, which must be non-null; bindPostHolder calls this only after
            // checking that the list is non-empty.
            praiseList.addAll(detail.praise);
            notifyDataSetChanged();
        }

        class PraiseViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;

            public PraiseViewHolder(View itemView) {
                super(itemView);
                this.avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
                // Each avatar view gets a listener that holds this holder and the praise adapter.
                itemView.setOnClickListener(new PraiseAvatarClickListener(this, PraiseAdapter.this));
            }
        }
    }

    /**
     * Adapter for the member avatars shown in the header.
     */
    class AvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Member avatars for the header, kept as a private copy filled by setUsers.
         */
        private List<UserInfo> userList;

        public void setUsers(List<UserInfo> userList) {
            // Same identity and null handling as the outer adapter's setters; a null argument on
            // the first call leaves an empty list.
            if (this.userList == userList) return;
            if (this.userList == null) this.userList = new ArrayList<>();
            if (userList == null) return;
            if (this.userList.size() > 0) this.userList.clear();
            this.userList.addAll(userList);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (userList != null) return userList.size();
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AvatarViewHolder viewHolder = (AvatarViewHolder) holder;
            // Null entries are skipped, so the view keeps whatever image it already had.
            if (userList.get(position) != null)
                ImageLoader.loadCircle(context, userList.get(position).image, viewHolder.avatar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_avatar, parent, false);
            return new AvatarViewHolder(v);
        }

        class AvatarViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;

            public AvatarViewHolder(View itemView) {
                super(itemView);
                this.avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
                itemView.setOnClickListener(new PlaceholderClickListener(this, AvatarAdapter.this));
            }
        }
    }

    /**
     * ViewHolder for top item.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerView;
        ImageView ownerAvatar;
        TextView joinCountView;
        RecyclerView avatarList;
        RelativeLayout joinButton;
        RelativeLayout topicButton;
        RelativeLayout topicContainer;
        RecyclerView topicList;
        View divider;

        AvatarAdapter avatarAdapter;
        TopicListAdapter topicAdapter;

        /**
         * Both lists scroll horizontally, and each gets its own layout manager because a layout
         * manager can serve only one RecyclerView.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);

            bannerView = (ImageView) itemView.findViewById(R.id.banner);
            ownerAvatar = (ImageView) itemView.findViewById(R.id.owner_avatar);
            joinCountView = (TextView) itemView.findViewById(R.id.join_count);
            avatarList = (RecyclerView) itemView.findViewById(R.id.avatar_list);
            topicList = (RecyclerView) itemView.findViewById(R.id.topic_list);
            joinButton = (RelativeLayout) itemView.findViewById(R.id.join_button);
            topicButton = (RelativeLayout) itemView.findViewById(R.id.topic_button);
            topicContainer = (RelativeLayout) itemView.findViewById(R.id.topic_container);
            divider = itemView.findViewById(R.id.divider);

            LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(context);
            recyclerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            avatarList.setLayoutManager(recyclerLayoutManager);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            topicList.setLayoutManager(linearLayoutManager);

            avatarAdapter = new AvatarAdapter();
            avatarList.setAdapter(avatarAdapter);

            topicAdapter = new TopicListAdapter(context);
            // Topic clicks go to a listener that holds this holder and the adapter; the topics
            // themselves are set on each header bind.
            topicAdapter.setClickListener(new TopicClickListener(this, PlatePostListAdapter.this));
            topicList.setAdapter(topicAdapter);
        }
    }
}
