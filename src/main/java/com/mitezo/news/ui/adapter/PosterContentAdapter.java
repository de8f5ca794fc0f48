/*
 * Feeds a RecyclerView that shows one post and its comment thread. Position 0 is the post header,
 * then one row per comment, then a load-more footer. Every row reads the single PosterContent in
 * content, which must be set before rows are bound or comments are appended. The header also hosts
 * two small horizontal lists, one for praising users and one for tippers, each with an inner
 * adapter created per header holder. Most click handlers are separate listener classes that
 * receive this adapter, and follow and footer state are changed from outside through
 * setFollowStatus and setFooterState.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.group.Award;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.manager.CommentManager;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.ui.view.AwardDialog;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.ui.view.TrimmedTextView;
import com.mitezo.news.util.CryptoUtils;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

public class PosterContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    AwardDialog awardDialog;
    PosterContent content;
    Context context;
    OnCommentActionListener listener;
    ;
    /**
     * Created once from context and shared by the outer and inner adapters to inflate every row.
     */
    private LayoutInflater inflater;
    // 1: loading more, 2: no more data
    private int footerState = 1;

    public PosterContentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With comments, the count is comments plus header plus footer, so 5 comments give 7 rows.
        // Content without comments gives only the header row, and no content gives an empty list.
        if (content != null && content.comment != null && !content.comment.isEmpty()) {
            return content.comment.size() + 2;
        } else if (content != null) {
            return 1;
        }
        return 0;
    }

    // 3: poster, 2: footer, 1: comment
    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so in a one-row list the only row is the poster, not a
        // footer. With 5 comments, row 6 is the footer and rows 1 to 5 are comments.
        if (position == 0) {
            return 3;
        } else if (position + 1 == getItemCount()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            bindCommentViewHolder(position, viewHolder);
        } else if (holder instanceof PosterViewHolder) {
            PosterViewHolder viewHolder = (PosterViewHolder) holder;
            bindPosterViewHolder(viewHolder);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // State 1 only changes the text, and state 2 also hides the progress container. Any
            // other value leaves the row as it was.
            switch (footerState) {
                case 1://正在加载更多数据

                    viewHolder.text.setText("正在加载更多数据");
                    break;
                case 2://没有更多数据了
                    viewHolder.container.setVisibility(View.GONE);
                    viewHolder.text.setText("没有更多数据了");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These types match the ones getItemViewType returns; null comes back only for a type it
        // never produces.
        if (viewType == 1) {
            View commentView = inflater.inflate(R.layout.vw_item_thread_detail_comment, parent, false);
            return new CommentViewHolder(commentView);
        } else if (viewType == 3) {
            View posterView = inflater.inflate(R.layout.vw_poster_header_item, parent, false);
            return new PosterViewHolder(posterView);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.vw_load_more, parent, false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    public PosterContent getContent() {
        return content;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the value; the footer shows it the next time it is bound.
     */
    public void setFooterState(int footerState) {
        this.footerState = footerState;
    }

    /**
     * Replaces the post without notifying the RecyclerView, so the rows change only after a later
     * refresh.
     */
    public void setContent(PosterContent content) {
        this.content = content;
    }

    /**
     * Requires content to be set, because its comment list is read directly; a null list is
     * ignored. New comments are added at the end and the whole list is redrawn, which also moves
     * the footer down.
     */
    public void addComments(List<Comment> commentList) {
        if (commentList != null) {
            if (content.comment == null) {
                content.comment = new ArrayList<>();
            }
            content.comment.addAll(commentList);
            notifyDataSetChanged();
        }
    }

    private void bindPosterViewHolder(PosterViewHolder holder) {
        // Without a user or an image URL, the default avatar is set directly. The same drawable is
        // the placeholder while the circular image loads.
        if (content.user != null && !TextUtils.isEmpty(content.user.image)) {
            ImageLoader.loadCircleSized(context, content.user.image, holder.avatar, R.drawable.default_avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.default_avatar);
        }

        holder.timeText.setText(CryptoUtils.formatDate(content.create_time));
        // A poster with no user shows no level, nickname or self check.
        if (content.user != null && !TextUtils.isEmpty(content.user.level)) {
            // The editor level swaps the level text for the editor badge. Any other non-empty
            // level is shown as text.
            if ("小编".equals(content.user.level)) {
                holder.levelText.setVisibility(View.GONE);
                holder.editorBadge.setVisibility(View.VISIBLE);
            } else {
                holder.levelText.setVisibility(View.VISIBLE);
                holder.editorBadge.setVisibility(View.GONE);
                holder.levelText.setText(content.user.level);
            }
        } else {
            holder.levelText.setVisibility(View.GONE);
            holder.editorBadge.setVisibility(View.GONE);
        }

        holder.nicknameText.setText(content.user != null ? content.user.nickname : "");
        holder.followText.setClickable(true);
        //判断登录
        LoginManager loginManager = LoginManager.getInstance(context);
        // A logged-in user's own post hides the follow button. Anyone else's post shows it and
        // hides the manage label, and a logged-out user always sees it. The poster's id is turned
        // into a string so it can be compared with the logged-in user's id.
        if (loginManager.isLoggedIn()) {
            if (content.user != null && loginManager.getUser().id.equals(content.user.id + "")) {//判断是否是自己
                holder.followText.setVisibility(View.GONE);
            } else {
                holder.manageText.setVisibility(View.GONE);
                holder.followText.setVisibility(View.VISIBLE);
            }
        } else {//没有登录显示关注bar
            holder.followText.setVisibility(View.VISIBLE);
        }
        // A rejected post shows the button even on the user's own post; its text is replaced
        // further down.
        if (content.reject == 1) {
            holder.followText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content.address)) {
            holder.addressText.setVisibility(View.GONE);
        } else {
            holder.addressText.setVisibility(View.VISIBLE);
            holder.addressText.setText(content.address);
        }
        // Text, colour, background and click handler are set only while the button is visible.
        if (holder.followText.getVisibility() == View.VISIBLE) {
            // Followed posters get the grey followed look and an unfollow listener. Others get the
            // white follow look and a follow listener.
            if (content.follow) {
                holder.followText.setText("已关注");
                holder.followText.setTextColor(Color.parseColor("#999999"));
                holder.followText.setOnClickListener(new UnfollowClickListener(this));
                holder.followText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_followed_bg));
            } else {
                holder.followText.setText("+关注");
                holder.followText.setTextColor(Color.parseColor("#FFFFFF"));
                holder.followText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_follow_bg));
                holder.followText.setOnClickListener(new AttentionClickListener(this));
            }

            // This runs after the follow styling, so the rejected label wins and the button no
            // longer responds to clicks.
            if (content.reject == 1) {
                holder.followText.setText("被驳回");
                holder.followText.setOnClickListener(null);
            }
        }

        // When the manage label is visible, its text is emptied.
        if (holder.manageText.getVisibility() == View.VISIBLE) {
            holder.manageText.setText("");
        }

        //动态主题
        if (content.title != null && !TextUtils.isEmpty(content.title)) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(content.title);
        } else {
            holder.titleText.setVisibility(View.GONE);
        }
        //动态内容
        if (content.content != null && !TextUtils.isEmpty(content.content)) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(content.content);

        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        //展示图片
        if (content.model == 1 && content.image != null && content.image.size() == 1 && TextUtils.isEmpty(content.image.get(0).image)) {
            holder.imagesView.setVisibility(View.GONE);
        } else if (content.image == null || content.image.isEmpty()) {
            if (content.model != 2) {
                holder.imagesView.setVisibility(View.GONE);
            } else {
                holder.imagesView.setVisibility(View.VISIBLE);
                holder.imagesView.setImages(content.image);
                holder.imagesView.setModel(content.model);
                holder.imagesView.setVideo(content.video, content.video_type);
                holder.imagesView.refresh();
                holder.imagesView.setOnItemClickListener(new MultiImageClickListener(this));
                holder.imagesView.setOnClickListener(new FirstImageClickListener(this));
            }

        } else {
            holder.imagesView.setVisibility(View.VISIBLE);
            holder.imagesView.setImages(content.image);
            holder.imagesView.setModel(content.model);
            holder.imagesView.setVideo(content.video, content.video_type);
            holder.imagesView.refresh();
            holder.imagesView.setOnItemClickListener(new MultiImageClickListener(this));
            holder.imagesView.setOnClickListener(new FirstImageClickListener(this));
        }

        //文章标签
        if (content.topic == null || content.topic.isEmpty()) {
            // One topic fills topicText as #title#. Two or more topics fill both texts with the
            // first two and cap the first at 150 dp; any later topics are not shown.
            holder.topicLayout.setVisibility(View.GONE);
        } else if (content.topic.size() == 1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Because the span is INCLUSIVE_EXCLUSIVE, it does not grow over the closing #
            // appended after it.
            spannableStringBuilder.append(buildEllipsizedText("#" + content.topic.get(0).title));
            spannableStringBuilder.append("#");
            holder.topicText.setText(spannableStringBuilder);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(buildEllipsizedText("#" + content.topic.get(0).title));
            spannableStringBuilder.append("#");
            holder.topicText.setText(spannableStringBuilder);
            holder.topicText.setMaxWidth(DensityUtil.dpToPx(150.0F));
            final SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            spannableStringBuilder2.append(buildEllipsizedText("#" + content.topic.get(1).title));
            spannableStringBuilder2.append("#");
            holder.topicText2.setText(spannableStringBuilder2);
        }

        if (content.is_tip) {
            holder.awardBackground.setVisibility(View.VISIBLE);
            holder.awardText.setVisibility(View.VISIBLE);
        } else {
            holder.awardBackground.setVisibility(View.GONE);
            holder.awardText.setVisibility(View.GONE);
        }

        // The reward tip and the reward click handler are set only when reward_content_prize is 1.
        if (content.reward_content_prize == 1) {
            holder.rewardTipView.setVisibility(View.VISIBLE);
            holder.rewardLayout.setOnClickListener(new AwardClickListener(this, holder));
        } else {
            holder.rewardTipView.setVisibility(View.GONE);
        }
        if (content.tip == null || content.tip.isEmpty()) {
            holder.tipLayout.setVisibility(View.GONE);
        } else {
            holder.tipLayout.setVisibility(View.VISIBLE);
            // Example: three tips put (3) in the count label, and the inner award adapter receives
            // the same list.
            holder.tipCountText.setText("打赏者 （" + content.tip.size() + "） ：");
            holder.awardAdapter.setAwards(content.tip);
            holder.tipLayout.setOnClickListener(new ScoreListClickListener(this));
        }

        if (content.praise == null || content.praise.isEmpty()) {
            holder.praiseLayout.setVisibility(View.GONE);
        } else {
            holder.praiseLayout.setVisibility(View.VISIBLE);
            holder.praiseAdapter.setPraises(content.praise);
            // Counts of 1000 and up are capped in the label: 1000 reads 999+赞, while 999 reads
            // 999赞. The count is shown only when the praise list is non-empty.
            if (content.like >= 1000) {
                holder.likeCountText.setText("999+赞");
            } else {
                holder.likeCountText.setText(content.like + "赞");
            }
            holder.praiseLayout.setOnClickListener(new PraiseClickListener(this));
        }

        // Exactly one of the comment header and the empty placeholder is shown, based on the same
        // comment list that getItemCount uses.
        if (content.comment == null || content.comment.isEmpty()) {
            holder.commentHeaderLayout.setVisibility(View.GONE);
            holder.emptyCommentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.commentHeaderLayout.setVisibility(View.VISIBLE);
            holder.emptyCommentLayout.setVisibility(View.GONE);
        }
        holder.avatar.setOnClickListener(new FeedItemPersonalHomeClickListener(this));
        // The action link is hidden only when there is neither a cid nor a url. A missing button
        // text leaves the text from the layout, and the listener below is set in every case.
        if (content.cid == 0 && TextUtils.isEmpty(content.url)) {
            holder.actionText.setVisibility(View.GONE);
        } else {
            holder.actionText.setVisibility(View.VISIBLE);
            if (content.button != null) {
                holder.actionText.setText(content.button);
            }
        }

        holder.actionText.setOnClickListener(new FeedItemActionClickListener(this));

    }

    /**
     * Wraps the text in a SpannableString with the ELLIPSIS_AT_END marker spanning its whole
     * length, for the TrimmedTextView topic labels.
     */
    CharSequence buildEllipsizedText(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(TrimmedTextView.EllipsisPosition.ELLIPSIS_AT_END, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Comment rows start at adapter position 1, so the comment index is position - 1. Name, time,
     * floor, text and avatar are bound only when the comment has a user; the reply, like and
     * report parts are bound either way.
     */
    private void bindCommentViewHolder(int position, CommentViewHolder holder) {
        if (content.comment != null && !content.comment.isEmpty()) {
            final Comment comment = content.comment.get(position - 1);
            if (comment.user != null) {
                holder.nameText.setText(comment.user.name);
                holder.timeText.setText(comment.create_time);
                // Floors count down from the total: with comment_num 10, position 1 shows 10楼 and
                // position 3 shows 8楼. The + operators run left to right, so the numbers are added
                // before the string is joined.
                holder.floorText.setText(content.comment_num + 1L - position + "楼");
                if (TextUtils.isEmpty(comment.content)) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(comment.content);
                }

                if (!TextUtils.isEmpty(comment.user.image)) {
                    ImageLoader.loadCircleSized(context, comment.user.image, holder.avatar,
                            R.drawable.default_avatar);
                } else {
                    holder.avatar.setImageResource(R.drawable.default_avatar);
                }

                holder.avatar.setOnClickListener(new CommentAvatarClickListener(PosterContentAdapter.this, comment));
            }

            // Only the first nested reply is shown.
            List<Comment> comments = comment.comment;
            if (comments == null || comments.size() <= 0) {
                holder.replyLayout.setVisibility(View.GONE);
            } else {
                Comment c = comment.comment.get(0);
                holder.replyLayout.setVisibility(View.VISIBLE);
                // A reply with id 0 is shown as the deleted-comment text. Otherwise the prefix
                // @name： is coloured: for the name Ann the prefix is 5 characters, so characters 0
                // up to 5 get the name colour. A reply without a user keeps the 2-character prefix
                // @：.
                if (c.id != 0) {
                    String nameAndContent = "@：";
                    if (c.user != null) {
                        nameAndContent = "@" + c.user.name + "：";
                    }
                    int n = nameAndContent.length();
                    nameAndContent = nameAndContent + c.content;
                    holder.replyText.setText(SpanUtil.setColor(nameAndContent, 0, n, context.getResources().getColor(R.color.comment_name_color)));
                } else {
                    String nameAndContent = "@：" + "该条评论已经被删除";
                    // Only the 2-character @： prefix gets the name colour here.
                    holder.replyText.setText(SpanUtil.setColor(nameAndContent, 0, 2, context.getResources().getColor(R.color.comment_name_color)));
                }
            }

            if (comment.is_like == 1) {
                holder.likeImage.setImageResource(R.drawable.ic_liked);
            } else {
                holder.likeImage.setImageResource(R.drawable.ic_like);
            }
            // Tapping like on a comment already liked only shows a toast. Otherwise the request
            // goes through CommentManager.deleteComment with a LikeCallback that holds this
            // adapter, the comment and the holder.
            holder.likeButton.setOnClickListener(view -> {
                if (comment.is_like == 1) {
                    //已赞
                    Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
                } else {
                    CommentManager.getInstance().deleteComment(comment.id, new LikeCallback(PosterContentAdapter.this, comment, holder));
                }
            });
            holder.likeCountText.setText(comment.loves + "");
            holder.reportText.setOnClickListener(view -> {
                // The report page opens in the in-app web view, with the comment id as a query
                // parameter.
                String url = "http://app.portal.example/web/comment/report?id=" + comment.id;
                CusWebViewActivity.openPage(context, url, "评论举报");
            });
        }
    }

    /**
     * Status 0 marks the poster as followed, and any other value as not followed. The full refresh
     * rebinds the header's follow button.
     */
    public void setFollowStatus(int status) {
        if (status == 0) {
            content.follow = true;
        } else {
            content.follow = false;
        }
        notifyDataSetChanged();
    }

    /***
     * 获取Footer状态
     *
     * @return
     */
    public int getFooterState() {
        return footerState;
    }

    public interface OnCommentActionListener {
        void onCommentAction(Comment comment, PosterContent content);

    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView text;

        public FooterViewHolder(View v) {
            super(v);
            container = v.findViewById(R.id.footer_progress);
            text = (TextView) v.findViewById(R.id.footer_txt);
        }
    }

    /**
     * A tap anywhere on the row goes to CommentClickListener, which receives the holder and this
     * adapter.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        final PosterContentAdapter adapter = PosterContentAdapter.this;
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        View replyLayout;
        TextView replyText;
        TextView floorText;
        TextView reportText;
        TextView likeCountText;
        ImageView likeImage;
        View likeButton;

        public CommentViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.avatar_comment);
            nameText = (TextView) v.findViewById(R.id.name_text);
            timeText = (TextView) v.findViewById(R.id.time_text);
            contentText = (TextView) v.findViewById(R.id.content_text);
            replyLayout = v.findViewById(R.id.reply_layout);
            replyText = (TextView) v.findViewById(R.id.reply_text);
            floorText = (TextView) v.findViewById(R.id.floor_text);
            reportText = (TextView) v.findViewById(R.id.report_text);
            likeCountText = (TextView) v.findViewById(R.id.like_count_text);
            likeImage = (ImageView) v.findViewById(R.id.like_image);
            likeButton = v.findViewById(R.id.like_btn);
            v.setOnClickListener(new CommentClickListener(this, PosterContentAdapter.this));
        }
    }


    /**
     * Inner adapter for the row of praising users' avatars in the header. It uses the outer
     * adapter's context and inflater.
     */
    class PraiseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PosterContentAdapter posterAdapter = PosterContentAdapter.this;
        private List<PraiseUser> praises;

        /**
         * Copies the given list into the adapter's own list. Passing the same reference returns at
         * once, and a null list keeps the current entries. Any other list replaces the entries and
         * refreshes. The internal list is created on the first call that gets past the reference
         * check.
         */
        public void setPraises(List<PraiseUser> praises) {
            if (this.praises == praises) {
                return;
            }
            if (this.praises == null) {
                this.praises = new ArrayList<>();
            }
            if (praises == null) {
                return;
            }
            if (this.praises.size() > 0) {
                this.praises.clear();
            }
            this.praises.addAll(praises);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (this.praises != null) {
                return this.praises.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PraiseViewHolder viewHolder = (PraiseViewHolder) holder;
            // Each row shows that user's image as a circular avatar.
            ImageLoader.loadCircle(context, praises.get(position).image, viewHolder.avatar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.vw_item_focus_image3, parent, false);
            return new PraiseViewHolder(v);
        }

        class PraiseViewHolder extends RecyclerView.ViewHolder {
            final PraiseAdapter adapter = PraiseAdapter.this;
            ImageView avatar;

            public PraiseViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.avatar_focus);
                // A tap on an avatar goes to PraiseListClickListener, which receives this holder
                // and its adapter.
                itemView.setOnClickListener(new PraiseListClickListener(this, PraiseAdapter.this));
            }

        }
    }

    /**
     * Follows the same copy-and-refresh rules as PraiseAdapter, but for tippers. Each bound award
     * needs a user, because its image is read from award.user.
     */
    class AwardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final PosterContentAdapter posterAdapter = PosterContentAdapter.this;
        private List<Award> awards;

        public void setAwards(List<Award> awards) {
            if (this.awards == awards) {
                return;
            }
            if (this.awards == null) {
                this.awards = new ArrayList<>();
            }
            if (awards == null) {
                return;
            }
            if (this.awards.size() > 0) {
                this.awards.clear();
            }
            this.awards.addAll(awards);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (this.awards != null) {
                return this.awards.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AwardViewHolder viewHolder = (AwardViewHolder) holder;
            ImageLoader.loadCircle(context, awards.get(position).user.image, viewHolder.avatar);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.vw_item_focus_image3, parent, false);
            return new AwardViewHolder(v);
        }

        class AwardViewHolder extends RecyclerView.ViewHolder {
            final AwardAdapter adapter = AwardAdapter.this;
            ImageView avatar;

            public AwardViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.avatar_focus);
                // A tap on an avatar goes to AwardRowClickListener, which receives this holder and
                // its adapter.
                itemView.setOnClickListener(new AwardRowClickListener(this, AwardAdapter.this));

            }
        }
    }
    /**
     * Holds the header row's views. Each holder creates its own praise adapter and award adapter,
     * which bindPosterViewHolder then fills.
     */
    class PosterViewHolder extends RecyclerView.ViewHolder {
        TextView awardText;
        View awardBackground;
        ImageView avatar;
        TextView nicknameText;
        TextView actionText;
        TextView timeText;
        TextView levelText;
        TextView followText;
        TextView manageText;
        TextView tipCountText;
        TextView contentText;
        TextView titleText;
        TextView likeCountText;
        TextView addressText;
        TrimmedTextView topicText;
        TrimmedTextView topicText2;
        ShareContentImagesView imagesView;
        RelativeLayout headerLayout;
        RelativeLayout footerLayout;
        RelativeLayout rewardLayout;
        RelativeLayout commentHeaderLayout;
        RelativeLayout emptyCommentLayout;
        LinearLayout tipLayout;
        LinearLayout praiseLayout;
        LinearLayout topicLayout;
        RecyclerView tipRecyclerView;
        RecyclerView praiseRecyclerView;
        View rewardTipView;
        View editorBadge;

        PraiseAdapter praiseAdapter;
        AwardAdapter awardAdapter;

        public PosterViewHolder(View view) {
            super(view);
            awardText = (TextView) view.findViewById(R.id.award_text);
            awardBackground = view.findViewById(R.id.award_background);
            avatar = (ImageView) view.findViewById(R.id.avatar_header);
            nicknameText = (TextView) view.findViewById(R.id.name_text);
            actionText = (TextView) view.findViewById(R.id.action_text);
            timeText = (TextView) view.findViewById(R.id.time_text);
            levelText = (TextView) view.findViewById(R.id.level_text);
            followText = (TextView) view.findViewById(R.id.follow_text);
            manageText = (TextView) view.findViewById(R.id.manage_text);
            tipCountText = (TextView) view.findViewById(R.id.tip_count_text);
            contentText = (TextView) view.findViewById(R.id.content_text_header);
            titleText = (TextView) view.findViewById(R.id.title_text_header);
            likeCountText = (TextView) view.findViewById(R.id.like_count_text_header);
            addressText = (TextView) view.findViewById(R.id.tvAddress);
            topicText = (TrimmedTextView) view.findViewById(R.id.topic_text);
            topicText2 = (TrimmedTextView) view.findViewById(R.id.topic_text2);
            imagesView = (ShareContentImagesView) view.findViewById(R.id.images);
            headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
            footerLayout = (RelativeLayout) view.findViewById(R.id.footer_layout);
            rewardLayout = (RelativeLayout) view.findViewById(R.id.reward_layout);
            commentHeaderLayout = (RelativeLayout) view.findViewById(R.id.comment_header_layout);
            emptyCommentLayout = (RelativeLayout) view.findViewById(R.id.empty_comment_layout);
            tipLayout = (LinearLayout) view.findViewById(R.id.tip_layout);
            praiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);
            topicLayout = (LinearLayout) view.findViewById(R.id.topic_layout);
            tipRecyclerView = (RecyclerView) view.findViewById(R.id.tip_recycler_view);
            praiseRecyclerView = (RecyclerView) view.findViewById(R.id.praise_recycler_view);
            rewardTipView = view.findViewById(R.id.reward_tip);
            editorBadge = view.findViewById(R.id.editor_badge);
            // Both inner lists scroll horizontally and are made non-focusable, so they do not take
            // focus.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            praiseRecyclerView.setLayoutManager(manager);
            praiseAdapter = new PraiseAdapter();
            praiseRecyclerView.setAdapter(praiseAdapter);
            praiseRecyclerView.setFocusable(false);

            LinearLayoutManager manager2 = new LinearLayoutManager(context);
            manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            tipRecyclerView.setLayoutManager(manager2);
            awardAdapter = new AwardAdapter();
            tipRecyclerView.setAdapter(awardAdapter);
            tipRecyclerView.setFocusable(false);
        }
    }
}
