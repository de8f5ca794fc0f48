/*
 * Builds the rows of a load-more list of users with scores, reusing each row through a view holder
 * kept in its tag. Each bind sets the avatar, name, level or official mark, date and score. It
 * also attaches a click listener bound to that row's user, which opens the user's home page or the
 * login screen.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.ScoreUser;
import com.mitezo.news.manager.glide.ImageLoader;

public class ScoreUserAdapter extends LoadMoreAdapter<ScoreUser> {
    LayoutInflater inflater;

    public ScoreUserAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ScoreUserViewHolder holder;
        // A recycled view with no tag has no holder to cast, so it is inflated fresh, the same as
        // a missing view.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.layout_credit, parent, false);
            holder = new ScoreUserViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ScoreUserViewHolder) convertView.getTag();
        }

        ScoreUser user = items.get(position);
        // A user with no image gets the default avatar directly; otherwise the loader draws a
        // circle, with the same drawable as its placeholder.
        if (user == null || TextUtils.isEmpty(user.image)) {
            holder.avatar.setImageResource(R.drawable.user_default_avatar);
        } else {
            ImageLoader.loadCircleSized(context, user.image, holder.avatar,
                    R.drawable.user_default_avatar);
        }
        holder.nameView.setText(user.nickname);

        // The level string 小编 shows the official mark in place of level text, any other non-empty
        // level shows as text, and an empty level hides both.
        if (!TextUtils.isEmpty(user.level)) {
            if ("小编".equals(user.level)) {
                holder.levelView.setVisibility(View.GONE);
                holder.officialMark.setVisibility(View.VISIBLE);
            } else {
                holder.levelView.setVisibility(View.VISIBLE);
                holder.officialMark.setVisibility(View.GONE);
                holder.levelView.setText(user.level);
            }
        } else {
            holder.levelView.setVisibility(View.GONE);
            holder.officialMark.setVisibility(View.GONE);
        }

        holder.dateView.setText(user.date);
        // A score of 5 displays as +5.
        holder.scoreView.setText("+" + user.score);
        // A new listener on each bind keeps the tap tied to the user now shown, since rows are
        // reused.
        holder.avatar.setOnClickListener(new ScoreUserClickListener(this, user));
        return convertView;
    }

    class ScoreUserViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView levelView;
        TextView dateView;
        TextView scoreView;
        ImageView badge;
        View officialMark;

        public ScoreUserViewHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.avatar);
            nameView = (TextView) view.findViewById(R.id.name);
            levelView = (TextView) view.findViewById(R.id.level);
            dateView = (TextView) view.findViewById(R.id.date);
            scoreView = (TextView) view.findViewById(R.id.score);
            badge = (ImageView) view.findViewById(R.id.badge);
            officialMark = view.findViewById(R.id.official_mark);
            // The badge tint is set once, when the holder is created, not on each bind.
            badge.setColorFilter(Color.parseColor("#BBA175"));
        }
    }
}
