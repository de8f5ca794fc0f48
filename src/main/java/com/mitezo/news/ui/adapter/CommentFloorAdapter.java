/*
 * Shows comments as floors in a plain list. Each row carries the author's name and avatar, the
 * time, the text, a floor number counted down from a total given at construction, and the first
 * nested reply if there is one. It binds the same item_comment_full row as CommentAdapter, but
 * sets no click actions and hides the report view. Items live in the ArrayList from createItems,
 * and rows are recycled through a holder kept in the view tag.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;
import com.mitezo.news.data.model.comment.CommentUser;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.SpanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentFloorAdapter extends GenericListAdapter<Comment> {

    /**
     * This is the floor of the first row, and row n shows floorTotal - n; for example, 20 gives
     * 20, 19, 18 for the first three rows.
     */
    private int floorTotal;

    public CommentFloorAdapter(Context context, int count) {
        super(context);
        this.floorTotal = count;
    }

    /**
     * Takes effect on the next redraw; no redraw is requested here.
     */
    public void setFloorTotal(int count) {
        this.floorTotal = count;
    }

    @Override
    protected List<Comment> createItems() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        // A recycled view without this holder as its tag is re-inflated instead of cast.
        if (convertView == null || !(convertView.getTag() instanceof CommentViewHolder) ||
                convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_full, parent, false);
            holder = new CommentViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Reset on every bind because the view may come from another row.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        Comment comment = items.get(position);
        CommentUser user = comment.user;
        holder.createTime.setText(comment.create_time);
        holder.floorNumber.setText((floorTotal - position) + "楼");
        // Empty or null text hides the content view. The VISIBLE branch restores it for a recycled
        // row.
        if (TextUtils.isEmpty(comment.content)) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(comment.content);
        }
        // Without a user, the name is cleared and the default avatar is set, so nothing carries
        // over from a recycled row.
        if (user != null) {
            holder.nickname.setText(user.name);
            if (!TextUtils.isEmpty(comment.user.image)) {
                ImageLoader.loadCircleSized(context, comment.user.image, holder.avatar,
                        R.drawable.default_user_avatar);
            } else {
                holder.avatar.setImageResource(R.drawable.default_user_avatar);
            }
        } else {
            holder.nickname.setText("");
            holder.avatar.setImageResource(R.drawable.default_user_avatar);
        }

        List<Comment> sub = comment.comment;
        // Only the first nested comment is shown; with none, the reply layout is hidden below.
        if (sub != null && sub.size() > 0) {
            Comment reply = sub.get(0);
            holder.replyLayout.setVisibility(View.VISIBLE);
            // A non-positive id marks the reply as removed. It then shows fixed text after a bare
            // "@：" prefix.
            if (reply.id > 0) {
                CommentUser replyUser = reply.user;
                String nickname = "@：";
                if (replyUser != null) {
                    nickname = "@" + replyUser.name + "：";
                }
                // Colors only the prefix, the first nickname.length() characters; for example, 4
                // for "@Bo：".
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

        return convertView;
    }

    class CommentViewHolder {
        ImageView avatar;      //头像
        TextView nickname;     //昵称
        TextView createTime;   //发布时间
        TextView content;      //评论内容

        View replyLayout;      //回复
        TextView replyContent; //回复内容
        TextView floorNumber;  //楼层数

        public CommentViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.iv_item_avatar);
            nickname = (TextView) view.findViewById(R.id.tv_item_nickname);
            createTime = (TextView) view.findViewById(R.id.tv_item_create_time);
            content = (TextView) view.findViewById(R.id.tv_item_content);
            replyLayout = view.findViewById(R.id.layout_reply);
            replyContent = (TextView) view.findViewById(R.id.tv_item_reply_content);
            floorNumber = (TextView) view.findViewById(R.id.tv_floor_number);
            // The shared row's report word has no action in this preview, so it is not shown.
            view.findViewById(R.id.tv_comment_report).setVisibility(View.GONE);
        }
    }
}
