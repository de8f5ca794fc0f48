/*
 * Shows one PoliticsDetail in a RecyclerView as a header, a comment tip row, one row per comment
 * and, when comments exist, a load-more footer. setDetail stores the data, picks the footer state
 * from the comment count and refreshes; addComments appends a later page to the same list.
 * getItemCount and getItemViewType derive the row layout from detail.comments, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, mapping comment positions back to
 * list indexes. The header switches between pending and handled displays by status and may show
 * two official replies.
 */
package com.mitezo.news.ui.politics.adpter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.politics.PoliticsDetail;
import com.mitezo.news.data.model.politics.PoliticsReply;
import com.mitezo.news.ui.politics.DepartmentDetailActivity;
import com.mitezo.news.ui.politics.PlayScoreActivity;
import com.mitezo.news.ui.view.ShareContentImagesView;
import com.mitezo.news.ui.view.ShareContentImagesView1;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

public class PoliticsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the comment whose row was tapped; the field is read at click time, so the listener
     * may be set or replaced after rows are bound.
     */
    public interface OnCommentClickListener {
        void onCommentClick(Comment comment);
    }

    /**
     * View type codes; they only pass between getItemViewType and onCreateViewHolder, so they just
     * need to be distinct.
     */
    private static final int ITEM = 4;
    private static final int HEAD = 1;
    private static final int FOOT = 2;
    private static final int TIP = 3;
    /**
     * Footer mode read in onBindViewHolder: 1 and 3 show the loading text with progress, 2 shows
     * the end text without it; setDetail sets it and setFootState changes it without refreshing.
     */
    private int footState = 3;

    /**
     * When false, the header hides the countdown and overtime views even for assigned items; it is
     * only read when the header is bound.
     */
    private boolean countdownEnabled;

    Context context;
    private OnCommentClickListener commentClickListener;

    /**
     * Stays null until a non-null detail reaches setDetail, and while it is null the list is
     * empty.
     */
    private PoliticsDetail detail = null;

    private LayoutInflater inflater;

    @Override
    public int getItemCount() {
        // Examples: no comments gives 2 rows (header, tip); 3 comments gives 6 rows, with the
        // header at 0, the tip at 1, comments at 2 to 4 and the footer at 5.
        if (detail != null) {
            return detail.comments == null || detail.comments.isEmpty() ? 2 // 补上头和评论提示
                    : detail.comments.size() + 3; // 补上头、脚和评论提示
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Header and tip are checked before the footer, so with 2 rows position 1 is the tip and
        // no footer appears; otherwise only the last position is FOOT.
        if (position == 0) {
            return HEAD;
        } else if (position == 1) {
            return TIP;
        }
        return position + 1 == getItemCount() ? FOOT : ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // Comment rows start at position 2, so the index subtracts the header and tip rows;
            // with 3 comments, position 4 reads index 2.
            final Comment comment = detail.comments.get(position - 2);

            if (comment.user != null) {
                itemViewHolder.tvUserName.setText(comment.user.name);
            }

            itemViewHolder.createTime.setText(comment.create_time);

            itemViewHolder.tvContent.setText(comment.content);

            // Only the first nested reply is previewed under a comment; a null or empty reply list
            // hides the preview line.
            if (comment.comment != null && comment.comment.size() > 0) {
                Comment firstReply = comment.comment.get(0);
                itemViewHolder.tvReply.setVisibility(View.VISIBLE);
                // A reply id of 0 gets the fixed deleted-comment text in place of the user name
                // and content.
                if (firstReply.id != 0) {
                    String replyUserName = "@回复：";
                    if (firstReply.user != null)
                        replyUserName = "@" + firstReply.user.name + "回复：";
                    String content = replyUserName + firstReply.content;
                    // The colored span covers the whole prefix: for a user named abc the prefix
                    // "@abc回复：" is 7 characters, so characters 0 to 7 are colored and the reply
                    // text after them is not.
                    CharSequence ssb = SpanUtil.setColor(content, 0,
                            replyUserName.length(), 0xFF156EEA);
                    itemViewHolder.tvReply.setText(ssb);
                } else {
                    String content = "@回复：" + "该条评论已经被删除";
                    // 4 is the length of the "@回复：" prefix, the same span the other branch
                    // computes for a reply that has no user.
                    CharSequence ssb = SpanUtil.setColor(content, 0, 4, 0xFF156EEA);
                    itemViewHolder.tvReply.setText(ssb);
                }
            } else {
                itemViewHolder.tvReply.setVisibility(View.GONE);
            }

            // The lambda captures this row's comment, and reads the listener field only when the
            // row is clicked.
            itemViewHolder.itemView.setOnClickListener(v -> {
                if (commentClickListener != null)
                    commentClickListener.onCommentClick(comment);
            });
        } else if (holder instanceof HeadViewHolder) {
            // detail is non-null here because getItemCount returns 0 without it, so no row can be
            // bound.
            bindHeadViewHolder((HeadViewHolder) holder, detail);
        } else if (holder instanceof CommentTipViewHolder) {
            CommentTipViewHolder tipViewHolder = (CommentTipViewHolder) holder;
            // The tip row always sits at position 1; its no-comment layout is shown only when the
            // comment list is null or empty.
            if (detail.comments == null || detail.comments.isEmpty()) {
                tipViewHolder.rlNoComment.setVisibility(View.VISIBLE);
            } else {
                tipViewHolder.rlNoComment.setVisibility(View.GONE);
            }
        } else if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A footState other than 1, 2 or 3 leaves the footer as it was last bound.
            switch (footState) {
                case 1:
                case 3:
                    footViewHolder.mFooterProgress.setVisibility(View.VISIBLE);
                    footViewHolder.mFooterTxt.setText("正在加载更多数据");
                    break;
                case 2:
                    footViewHolder.mFooterProgress.setVisibility(View.GONE);
                    footViewHolder.mFooterTxt.setText("没有更多数据了");
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type getItemViewType returns has a case here, and each inflates with attachToRoot
        // false so the RecyclerView adds the row itself.
        switch (viewType) {
            case ITEM:
                return new ItemViewHolder(inflater.inflate(
                        R.layout.vw_item_politics_detail_comment, parent, false));
            case HEAD:
                return new HeadViewHolder(inflater.inflate(
                        R.layout.vw_header_politics_detail, parent, false));
            case TIP:
                return new CommentTipViewHolder(inflater.inflate(
                        R.layout.vw_politics_comment_tip_view, parent, false));
            case FOOT:
                return new FootViewHolder(inflater.inflate(
                        R.layout.vw_load_more, parent, false));
        }
        return null;
    }

    /**
     * The inflater is created once from this context and reused for every row.
     */
    public PoliticsDetailAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Takes effect on the next header bind; no refresh is triggered here.
     */
    public void setCountdownEnabled(boolean countdownEnabled) {
        this.countdownEnabled = countdownEnabled;
    }

    public void setDetail(PoliticsDetail detail) {
        // A null detail is ignored, and the previous data stays shown.
        if (detail == null) {
            return;
        }
        this.detail = detail;
        // Fewer than 10 comments selects the end text (state 2); 10 or more assumes another page
        // may follow (state 3). Example: 9 comments gives 2, 10 gives 3.
        if (detail.comments == null || detail.comments.size() < 10) {
            setFootState(2);
        } else {
            setFootState(3);
        }
        notifyDataSetChanged();
    }

    /**
     * Requires setDetail to have stored a detail first, since it reads detail.comments. Appends to
     * that list in place and refreshes all rows; a null page does nothing, and footState is left
     * as is, so callers set it with setFootState.
     */
    public void addComments(List<Comment> newComments) {
        if (newComments != null) {
            if (detail.comments == null) {
                detail.comments = new ArrayList<>();
            }
            detail.comments.addAll(newComments);
            notifyDataSetChanged();
        }
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.commentClickListener = onCommentClickListener;
    }

    /**
     * Only stores the value; the footer shows it when it is next bound, for example after a
     * notifyDataSetChanged.
     */
    public void setFootState(int state) {
        this.footState = state;
    }

    public int getFootState() {
        return footState;
    }

    /**
     * Fills the header in two parts, each split by status: first the timing and assignment lines,
     * then either the wait notice or the official reply blocks. Status 0 and 1 take the pending
     * path, and every other value takes the handled path.
     */
    private void bindHeadViewHolder(HeadViewHolder headViewHolder, PoliticsDetail politicsDetail) {
        // 状态 0 和 1 表示尚未处理
        if (politicsDetail.status == 1 || politicsDetail.status == 0) {
            // Countdown views appear only when they are enabled on the adapter and the item is
            // assigned; time_status 1 shows the remaining time with a progress value, and any
            // other value shows the overtime text in politicsTime.
            if (countdownEnabled && politicsDetail.is_appoint) {
                if (politicsDetail.time_status == 1) {
                    headViewHolder.countDown.setVisibility(View.VISIBLE);
                    headViewHolder.countDownLayout.setVisibility(View.VISIBLE);
                    headViewHolder.politicsTime.setVisibility(View.GONE);
                    headViewHolder.politicsTime1.setText("剩余：" + politicsDetail.use_time);
                    headViewHolder.progressTime.setProgress(politicsDetail.per);
                } else {
                    headViewHolder.countDown.setVisibility(View.GONE);
                    headViewHolder.countDownLayout.setVisibility(View.GONE);
                    headViewHolder.politicsTime.setVisibility(View.VISIBLE);
                    // The text color is set on each branch that shows politicsTime, because the
                    // handled branch gives it a different color.
                    headViewHolder.politicsTime.setTextColor(Color.parseColor("#E74237"));
                    headViewHolder.politicsTime.setText("已超时：" + politicsDetail.use_time);
                }
            } else {
                headViewHolder.countDown.setVisibility(View.GONE);
                headViewHolder.countDownLayout.setVisibility(View.GONE);
                headViewHolder.politicsTime.setVisibility(View.GONE);
            }
            if (politicsDetail.is_appoint) {
                headViewHolder.processingDepartment.setText("管理员：" + politicsDetail.appoint + " 已指派给");
            } else {
                headViewHolder.processingDepartment.setText("等待管理员指派");
            }
        } else {
            // Handled items show the response time in politicsTime and only a department label in
            // processingDepartment.
            headViewHolder.countDown.setVisibility(View.GONE);
            headViewHolder.countDownLayout.setVisibility(View.GONE);
            headViewHolder.politicsTime.setVisibility(View.VISIBLE);
            headViewHolder.politicsTime.setTextColor(Color.parseColor("#00C864"));
            headViewHolder.politicsTime.setText("响应时间：" + politicsDetail.use_time);
            headViewHolder.processingDepartment.setText("处理部门：");
        }

        // 投诉人名字
        headViewHolder.tvUserName.setText(politicsDetail.nickname);

        // 投诉内容
        headViewHolder.tvContent.setText(politicsDetail.content);

        headViewHolder.createTime.setText("发布于：" + politicsDetail.create_time);

        // The image view is shown and refreshed only for a non-empty list; its listeners get this
        // adapter and the detail.
        if (politicsDetail.image != null && !politicsDetail.image.isEmpty()) {
            headViewHolder.contentImage.setVisibility(View.VISIBLE);
            headViewHolder.contentImage.setImages(politicsDetail.image);
            headViewHolder.contentImage.refresh();
            headViewHolder.contentImage.setOnItemClickListener(new PoliticsDetailImageListener(this, politicsDetail));
            headViewHolder.contentImage.setOnClickListener(new PoliticsDetailClickListener(this, politicsDetail));
        } else {
            headViewHolder.contentImage.setVisibility(View.GONE);
        }

        headViewHolder.departmentName.setText(politicsDetail.depart_name);

        // The lambda reads depart_id and depart_name from the detail bound now and opens the
        // department screen with them.
        headViewHolder.departmentName.setOnClickListener(v ->
                DepartmentDetailActivity.start(context, politicsDetail.depart_id, politicsDetail.depart_name));

        headViewHolder.supportNum.setText(politicsDetail.support + "人支持");

        // Pending items show only the wait notice; handled items always show the first reply
        // block.
        if (politicsDetail.status == 1 || politicsDetail.status == 0) {
            headViewHolder.waitReplyLayout.setVisibility(View.VISIBLE);
            headViewHolder.officialReplyLayout1.setVisibility(View.GONE);
            headViewHolder.officialReplyLayout2.setVisibility(View.GONE);
        } else {
            headViewHolder.waitReplyLayout.setVisibility(View.GONE);
            headViewHolder.officialReplyLayout1.setVisibility(View.VISIBLE);
            if (politicsDetail.reply != null && !politicsDetail.reply.isEmpty()) {
                PoliticsReply firstReply = politicsDetail.reply.get(0);
                headViewHolder.officialReply1.setText(firstReply.answer);
                // A scored reply shows its score as both a rating and a number, plus the user's
                // appraisal text, and hides tvAppraise1. An unscored reply hides all of that and
                // shows tvAppraise1 only when show_del is set; tapping it opens the scoring screen
                // for this detail id and reply id.
                if (firstReply.is_score) {
                    headViewHolder.ratingBar1.setVisibility(View.VISIBLE);
                    headViewHolder.scoreNumLayout1.setVisibility(View.VISIBLE);
                    headViewHolder.ratingBar1.setRating(firstReply.score);
                    headViewHolder.tvScoreNum1.setText(firstReply.score + "");
                    headViewHolder.userAppraiseLayout1.setVisibility(View.VISIBLE);
                    headViewHolder.tvAppraise1.setVisibility(View.GONE);
                    headViewHolder.userAppraise1.setText(firstReply.comment);
                } else {
                    headViewHolder.ratingBar1.setVisibility(View.GONE);
                    headViewHolder.scoreNumLayout1.setVisibility(View.GONE);
                    headViewHolder.userAppraiseLayout1.setVisibility(View.GONE);
                    if (politicsDetail.show_del) {
                        headViewHolder.tvAppraise1.setVisibility(View.VISIBLE);
                        headViewHolder.tvAppraise1.setOnClickListener(v ->
                                PlayScoreActivity.start(context, politicsDetail.id, firstReply.id));
                    } else {
                        headViewHolder.tvAppraise1.setVisibility(View.GONE);
                    }
                }
                if (firstReply.imgs != null && !firstReply.imgs.isEmpty()) {
                    headViewHolder.replyImg1.setVisibility(View.VISIBLE);
                    headViewHolder.replyImg1.setExpandImage(true);
                    headViewHolder.replyImg1.setImages(firstReply.imgs);
                    headViewHolder.replyImg1.refresh();
                    headViewHolder.replyImg1.setOnItemClickListener(new PoliticsReplyGridListener(this, firstReply));
                    headViewHolder.replyImg1.setOnClickListener(new PoliticsReplyClickListener(this, firstReply));
                } else {
                    headViewHolder.replyImg1.setVisibility(View.GONE);
                }
            }

            // The second block is filled only when the list holds exactly two replies; it repeats
            // the first block's logic with index 1 and the views ending in 2.
            if (politicsDetail.reply != null && politicsDetail.reply.size() == 2) {
                headViewHolder.officialReplyLayout2.setVisibility(View.VISIBLE);
                PoliticsReply reply2 = politicsDetail.reply.get(1);
                if (reply2.imgs != null && !reply2.imgs.isEmpty()) {
                    headViewHolder.replyImg2.setVisibility(View.VISIBLE);
                    headViewHolder.replyImg2.setExpandImage(true);
                    headViewHolder.replyImg2.setImages(reply2.imgs);
                    headViewHolder.replyImg2.refresh();
                    headViewHolder.replyImg2.setOnItemClickListener(new PoliticsReplyGridItemListener(this, reply2));
                    headViewHolder.replyImg2.setOnClickListener(new PoliticsReplyImageClickListener(this, reply2));
                } else {
                    headViewHolder.replyImg2.setVisibility(View.GONE);
                }
                headViewHolder.officialReply2.setText(reply2.answer);
                if (reply2.is_score) {
                    headViewHolder.ratingBar2.setVisibility(View.VISIBLE);
                    headViewHolder.scoreNumLayout2.setVisibility(View.VISIBLE);
                    headViewHolder.ratingBar2.setRating(reply2.score);
                    headViewHolder.tvScoreNum2.setText(reply2.score + "");
                    headViewHolder.userAppraiseLayout2.setVisibility(View.VISIBLE);
                    headViewHolder.tvAppraise2.setVisibility(View.GONE);
                    headViewHolder.userAppraise2.setText(reply2.comment);
                } else {
                    headViewHolder.ratingBar2.setVisibility(View.GONE);
                    headViewHolder.scoreNumLayout2.setVisibility(View.GONE);
                    headViewHolder.userAppraiseLayout2.setVisibility(View.GONE);
                    if (politicsDetail.show_del) {
                        headViewHolder.tvAppraise2.setVisibility(View.VISIBLE);
                        headViewHolder.tvAppraise2.setOnClickListener(v ->
                                PlayScoreActivity.start(context, politicsDetail.id, reply2.id));
                    } else {
                        headViewHolder.tvAppraise2.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Holder for one comment row; ButterKnife.bind fills the annotated fields through the matching
     * _ViewBinding class, which assigns them directly, so they cannot be private.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the tip row at position 1, which only toggles its no-comment layout.
     */
    class CommentTipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_no_comment)
        RelativeLayout rlNoComment;

        CommentTipViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the header row; each field needs a view of the declared type at its id in the
     * header layout, or binding throws when the row is created.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.politics_time)
        TextView politicsTime;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.contentImage)
        ShareContentImagesView contentImage;
        @BindView(R.id.supportNum)
        TextView supportNum;
        @BindView(R.id.processing_department)
        TextView processingDepartment;
        @BindView(R.id.replyLayout)
        CardView replyLayout;
        @BindView(R.id.progress_time)
        ProgressBar progressTime;
        @BindView(R.id.politics_time1)
        TextView politicsTime1;
        @BindView(R.id.count_down_layout)
        RelativeLayout countDownLayout;
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.departmentName)
        TextView departmentName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.waitReplyLayout)
        LinearLayout waitReplyLayout;
        @BindView(R.id.officialReply1)
        TextView officialReply1;
        @BindView(R.id.ratingBar1)
        RatingBar ratingBar1;
        @BindView(R.id.tvScoreNum1)
        TextView tvScoreNum1;
        @BindView(R.id.tvAppraise1)
        TextView tvAppraise1;
        @BindView(R.id.userAppraise1)
        TextView userAppraise1;
        @BindView(R.id.userAppraiseLayout1)
        LinearLayout userAppraiseLayout1;
        @BindView(R.id.officialReplyLayout1)
        LinearLayout officialReplyLayout1;
        @BindView(R.id.officialReply2)
        TextView officialReply2;
        @BindView(R.id.ratingBar2)
        RatingBar ratingBar2;
        @BindView(R.id.tvScoreNum2)
        TextView tvScoreNum2;
        @BindView(R.id.tvAppraise2)
        TextView tvAppraise2;
        @BindView(R.id.userAppraise2)
        TextView userAppraise2;
        @BindView(R.id.userAppraiseLayout2)
        LinearLayout userAppraiseLayout2;
        @BindView(R.id.officialReplyLayout2)
        LinearLayout officialReplyLayout2;
        @BindView(R.id.scoreNumLayout1)
        LinearLayout scoreNumLayout1;
        @BindView(R.id.scoreNumLayout2)
        LinearLayout scoreNumLayout2;
        @BindView(R.id.replyImg1)
        ShareContentImagesView1 replyImg1;
        @BindView(R.id.replyImg2)
        ShareContentImagesView1 replyImg2;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the load-more row; its progress view is typed as View because the adapter only
     * changes its visibility.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.footer_progress)
        View mFooterProgress;
        @BindView(R.id.footer_txt)
        TextView mFooterTxt;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
