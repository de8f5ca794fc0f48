/*
 * Lists comments as plain text rows. Each row is the item_comment_text layout, whose root view is
 * itself the TextView, filled with Comment.getText(). Items sit in the ArrayList from createItems,
 * and rows are recycled through a holder kept in the view tag.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.comment.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表(文本)
 */
public class CommentTextAdapter extends GenericListAdapter<Comment> {

    public CommentTextAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<Comment> createItems() {
        return new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        // A view without a TextViewHolder tag is inflated again instead of cast.
        if (convertView == null || !(convertView.getTag() instanceof TextViewHolder) ||
                convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_text,
                    parent, false);
            holder = new TextViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        Comment comment = getItem(position);
        holder.textView.setText(comment.getText());
        return convertView;
    }

    class TextViewHolder {
        TextView textView;

        public TextViewHolder(View view) {
            // Casting the root means item_comment_text must have a TextView as its root element.
            this.textView = (TextView) view;
        }
    }
}
