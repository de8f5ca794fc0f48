/*
 * Builds rows for a list of users who gave praise, on top of LoadMoreAdapter, which supplies items
 * and context. Each row shows the user's avatar, name, level or editor badge, and time. A tap on
 * the avatar opens that user's home page through PraiseUserClickListener.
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
import com.mitezo.news.data.model.group.PraiseUser;
import com.mitezo.news.manager.glide.ImageLoader;

public class PraiseUserAdapter extends LoadMoreAdapter<PraiseUser> {
    LayoutInflater inflater;

    public PraiseUserAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PraiseUserViewHolder holder;
        // Any non-null tag is taken as a PraiseUserViewHolder, so views from this adapter are
        // recycled together with their holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_praise_user, parent, false);
            holder = new PraiseUserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PraiseUserViewHolder) convertView.getTag();
        }

        // items and context are inherited from LoadMoreAdapter.
        PraiseUser user = items.get(position);

        if (user != null && !TextUtils.isEmpty(user.image)) {
            ImageLoader.loadCircleSized(context, user.image, holder.avatar, R.drawable.personal_default_avatar);
        } else {
            // 没有头像地址时，设置默认头像
            holder.avatar.setImageResource(R.drawable.personal_default_avatar);
        }
        // Set on every bind so a recycled row opens the user it now shows.
        holder.avatar.setOnClickListener(new PraiseUserClickListener(this, user));

        holder.name.setText(user.username);
        // 设定等级
        if (!TextUtils.isEmpty(user.level)) {
            // 如果是小编，则等级位置显示的是小编图标，并且隐藏等级
            if ("小编".equals(user.level)) {
                holder.level.setVisibility(View.GONE);
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                // 不是小编，则把等级放在等级的位置，并且隐藏小编图标
                holder.level.setVisibility(View.VISIBLE);
                holder.badge.setVisibility(View.GONE);
                holder.level.setText(user.level);
            }
        } else {
            // 等级和小编图标都隐藏
            holder.level.setVisibility(View.GONE);
            holder.badge.setVisibility(View.GONE);
        }

        // create_time is shown as received, with no formatting.
        holder.time.setText(user.create_time);

        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class PraiseUserViewHolder {
        ImageView avatar;
        TextView name;
        TextView level;
        TextView time;
        View badge;

        public PraiseUserViewHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.avatar);
            name = (TextView) convertView.findViewById(R.id.name);
            level = (TextView) convertView.findViewById(R.id.level);
            time = (TextView) convertView.findViewById(R.id.time);
            badge = convertView.findViewById(R.id.editor_badge);
        }
    }
}
