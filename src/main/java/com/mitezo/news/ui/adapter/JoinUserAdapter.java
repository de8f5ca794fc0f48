/*
 * Load-more list adapter that draws one row per joined user: avatar, nickname, an optional level
 * and a post count. LoadMoreAdapter decides which position is the footer and calls getItemView
 * only for item positions. This class inflates each row once and keeps its child views in a holder
 * stored in the view's tag.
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
import com.mitezo.news.data.model.group.JoinUser;
import com.mitezo.news.manager.glide.ImageLoader;

public class JoinUserAdapter extends LoadMoreAdapter<JoinUser> {


    LayoutInflater inflater;
    public JoinUserAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {

        JoinUserViewHolder holder;
        // A recycled view with no tag carries no holder, so a fresh row is inflated instead of
        // casting null.
        if(convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_user_join, parent, false);
            holder = new JoinUserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (JoinUserViewHolder) convertView.getTag();
        }

        JoinUser user = items.get(position);

        String image = user.user.image;
        // A null or empty image URL skips the loader and sets the default account icon directly.
        // The loader also receives that icon as its placeholder.
        if(image != null && !TextUtils.isEmpty(image)) {
            ImageLoader.loadCircleSized(context, user.user.image, holder.avatar, com.mitezo.news.R.mipmap.account_nor);
        } else {
            holder.avatar.setImageResource(R.mipmap.account_nor);
        }
        holder.nickname.setText(user.user.nickname);
        // The level is hidden with GONE so a blank level takes no space. VISIBLE is set explicitly
        // because a recycled row may still have it hidden.
        if(TextUtils.isEmpty(user.user.level)) {
            holder.level.setVisibility(View.GONE);
        } else {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setText(user.user.level);
        }

        // Shows the post count with a suffix; for example, a postsum of 12 displays as "12帖".
        holder.postCount.setText(user.postsum + "帖");


        return convertView;
    }

    class JoinUserViewHolder {

        ImageView avatar;
        TextView nickname;
        TextView level;
        TextView postCount;

        public JoinUserViewHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.item_user_join_icon);
            nickname = (TextView) convertView.findViewById(R.id.item_user_join_nickname);
            level = (TextView) convertView.findViewById(R.id.item_user_join_level);
            postCount = (TextView) convertView.findViewById(R.id.item_user_join_post_count);

        }

    }
}
