/*
 * Renders award rows showing the prize, the source activity and an unread dot, reusing row views
 * through a view holder stored in the view's tag. It extends LoadMoreAdapter, supplying an
 * ArrayList as the backing list and the per-item view. markAwardRead changes an award's read flag
 * in place and refreshes, so the dot is hidden on the next bind.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.personal.MyAward;

import java.util.ArrayList;
import java.util.List;

public class MyAwardAdapter extends LoadMoreAdapter<MyAward> {

    public MyAwardAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<MyAward> createItems() {
        return new ArrayList<>();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        AwardViewHolder viewHolder = null;
        // A recycled view without a tag is inflated afresh, so the cast in the else branch only
        // ever sees views that carry an AwardViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.my_award_item, parent, false);
            viewHolder = new AwardViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AwardViewHolder) convertView.getTag();
        }

        MyAward award = items.get(position);
        viewHolder.prizeText.setText(award.prize);
        viewHolder.sourceText.setText("来自于：" + award.act_name);
        // 0：未读；1：已读
        if (award.is_read == 0) {
            viewHolder.unreadDot.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadDot.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The position must lie within the list. Only the in-memory model changes, and the next bind
     * hides the dot.
     */
    public void markAwardRead(int position) {
        if (items == null) {
            return;
        }
        MyAward award = items.get(position);
        if (award != null) {
            award.is_read = 1;
        }

        notifyDataSetChanged();
    }

    class AwardViewHolder {

        TextView prizeText;

        TextView sourceText;

        View unreadDot;

        public AwardViewHolder(View itemView) {
            prizeText = (TextView) itemView.findViewById(R.id.tv_prize);
            sourceText = (TextView) itemView.findViewById(R.id.tv_source);
            unreadDot = itemView.findViewById(R.id.iv_pointer);
        }

    }
}
