/*
 * Binds paged comment rows: author, time, text, floor number, the first nested reply, and like
 * state and count, plus actions for the avatar, like and report controls. Each bind reads the
 * Comment at its position and writes its fields into a holder kept in the row's tag. The like
 * action changes that same Comment object and the captured holder, so later binds show the new
 * state. Floor numbers count down from floorTotal, which setFloorTotal supplies.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.comment.CommentUser;
import com.mitezo.news.manager.CommentManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.CusWebViewActivity;
import com.mitezo.news.util.SpanUtil;

import java.util.List;

/**
 * 评论列表
 */
public class CommentAdapter extends LoadMoreAdapter<Comment> {

    /**
     * This is the floor of the first row, and row n shows floorTotal - n. With floorTotal 10, rows
     * 0 to 9 show 10 down to 1. Until setFloorTotal is called the value is 0, so floors read 0,
     * -1, and so on.
     */
    private long floorTotal;

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the value; the new numbers appear on the next bind.
     */
    public void setFloorTotal(long count) {
        this.floorTotal = count;
    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        CommentFullViewHolder holder;
        // A recycled view whose tag is not this holder type, or is unset, is re-inflated rather
        // than cast, so only views built here are reused.
        if (convertView == null || !(convertView.getTag() instanceof CommentFullViewHolder) ||
                convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_full, parent, false);
            holder = new CommentFullViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CommentFullViewHolder) convertView.getTag();
        }
        // The background is set on every bind because the view may come from another row.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        final Comment comment = items.get(position);
        final CommentUser user = comment.user;
        holder.createTime.setText(comment.create_time);
        holder.floorNumber.setText((floorTotal - position) + "楼");
        // Null or empty text hides the content view. The VISIBLE branch undoes that for a recycled
        // row.
        if (TextUtils.isEmpty(comment.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(comment.content);
        }
        // A comment without a user shows an empty name and the default avatar, with no avatar
        // listener, so a recycled row keeps none of the previous comment's values.
        if (user != null) {
            holder.nickname.setText(user.name);
            if (!TextUtils.isEmpty(comment.user.image)) {
                ImageLoader.loadCircleSized(context, comment.user.image, holder.avatar,
                        R.drawable.default_user_avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.default_user_avatar);
            }

            // A new listener is made on each bind, so a recycled avatar is tied to the current
            // comment.
            holder.avatar.setOnClickListener(new UserAvatarClickListener(this, comment));
        } else {
            holder.nickname.setText("");
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
            holder.avatar.setOnClickListener(null);
        }

        List<Comment> sub = comment.comment;
        // Only the first nested comment is shown; with no nested comments the reply area is
        // hidden.
        if (sub != null && sub.size() > 0) {
            Comment reply = sub.get(0);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A non-positive id is treated as a removed reply. It shows fixed text after a bare
            // "@：" prefix instead of the reply's user and content.
            if (reply.id > 0) {
                CommentUser replyUser = reply.user;
                String nickname = "@：";
                if (replyUser != null) {
                    nickname = "@" + replyUser.name + "：";
                }
                // Colors only the first nickname.length() characters, the name prefix; for
                // example, "@Bo：" colors 4 characters.
                CharSequence ssb = SpanUtil.setColor(nickname + reply.content, 0, nickname.length(),
                        context.getResources().getColor(R.color.rich_blue));
                holder.replyContent.setText(ssb);

            } else {
                String nickname = "@：";
                String deleted = "该条评论已经被删除";
                CharSequence ssb = SpanUtil.setColor(nickname + deleted, 0, nickname.length(),
                        context.getResources().getColor(R.color.rich_blue));
                holder.replyContent.setText(ssb);
            }
        } else {
            holder.replyLayout.setVisibility(View.GONE);
        }

        // An is_like of 1 selects the liked icon; any other value shows the not-liked icon.
        if (comment.is_like == 1) {
            holder.likeIcon.setImageResource(R.drawable.ic_comment_is_loved);
        } else {
            holder.likeIcon.setImageResource(R.drawable.ic_comment_not_loved);
        }
        // A final copy lets the asynchronous success handler update this row's views.
        final CommentFullViewHolder currentHolder = holder;
        holder.likeLayout.setOnClickListener((View v) -> {
            // An already-liked comment only toasts. Otherwise a CommentManager request is sent
            // with the comment's id. On success the comment is marked liked, loves rises by one
            // (for example 7 to 8), and the captured holder's count and icon change without a full
            // redraw.
            if (comment.is_like == 1) {
                Toast.makeText(context, "已点赞", Toast.LENGTH_SHORT).show();
            } else {
                CommentManager.getInstance().deleteComment(comment.id,
                        new CommentManager.CommentCallback() {
                            @Override
                            public void onFailure() {
                                Toast.makeText(context, "点赞失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess() {
                                comment.is_like = 1;
                                comment.loves = comment.loves + 1;
                                currentHolder.loveCount.setText("" + comment.loves);
                                currentHolder.likeIcon.setImageResource(R.drawable.ic_comment_is_loved);
                                Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });

        // The count is written on every bind so a recycled row shows this comment's value.
        holder.loveCount.setText(comment.loves + "");
        // Opens an in-app web page under a fixed title, with this comment's id passed as a query
        // parameter.
        holder.reportView.setOnClickListener((View v) ->
                CusWebViewActivity.openPage(context,
                        "http://app.portal.example/web/comment/report?id=" + comment.id,
                        "评论举报"));

        return convertView;
    }

    /**
     * Looks up the row's views once per inflate, using ids from item_comment_full.
     */
    class CommentFullViewHolder {
        ImageView avatar;      //头像
        TextView nickname;     //昵称
        TextView createTime;   //发布时间
        TextView content;      //评论内容

        View replyLayout;      //回复
        TextView replyContent; //回复内容
        TextView floorNumber;  //楼层数
        TextView reportView;
        TextView loveCount;
        View likeLayout;
        ImageView likeIcon;

        public CommentFullViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_item_avatar);
            nickname = (TextView) view.findViewById(R.id.tv_item_nickname);
            createTime = (TextView) view.findViewById(R.id.tv_item_create_time);
            content = (TextView) view.findViewById(R.id.tv_item_content);
            replyLayout = view.findViewById(R.id.layout_reply);
            replyContent = (TextView) view.findViewById(R.id.tv_item_reply_content);
            floorNumber = (TextView) view.findViewById(R.id.tv_floor_number);
            reportView = (TextView) view.findViewById(R.id.tv_comment_report);
            loveCount = (TextView) view.findViewById(R.id.tv_item_love_count);
            likeIcon = (ImageView) view.findViewById(R.id.iv_item_like_icon);
            likeLayout = view.findViewById(R.id.layout_item_like);
        }
    }
}
