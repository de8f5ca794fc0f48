/*
 * Holds the views of one comment row and restyles them from the owning adapter. The constructor
 * binds the row's views, and applyStyle then reads the adapter's editable flag and context to show
 * or hide the delete icon, move the comment body, and set backgrounds, text colours and the
 * article icon. A change to editable shows in a row only when applyStyle runs again for it.
 */
package com.mitezo.news.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.ui.widget.CircleImageView;
import com.mitezo.news.util.DensityUtil;

class CommentViewHolder {
    @Bind(R.id.user_image) CircleImageView userImage;
    @Bind(R.id.name_txt) TextView nameTxt;
    @Bind(R.id.time_txt) TextView timeTxt;
    @Bind(R.id.comment_txt) TextView commentTxt;
    @Bind(R.id.article_txt) TextView articleTxt;
    @Bind(R.id.feedback_layout) View feedbackLayout;
    @Bind(R.id.feedback_txt) TextView feedbackTxt;
    @Bind(R.id.comment_layout) View commentLayout;
    @Bind(R.id.delete_image) View deleteImageView;
    @Bind(R.id.divider) View divider;

    final CommentAdapter adapter;

    public CommentViewHolder(CommentAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    public void applyStyle() {
        // The cast requires commentLayout to sit inside a RelativeLayout; the margins are then
        // changed on this existing params object.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentLayout.getLayoutParams();
        if (adapter.editable) {
            // The left margin is 48 - 10 = 38 passed through dp2px and the right margin is its
            // negative, -38, so both edges move right by the same amount.
            deleteImageView.setVisibility(View.VISIBLE);
            // shift the comment body right to make room for the delete button
            params.setMargins(DensityUtil.dp2px(48 - 10), 0, DensityUtil.dp2px(-48 + 10), 0);
        } else {
            deleteImageView.setVisibility(View.GONE);
            // Zero margins put the body back in its plain position for a row that was previously
            // styled for editing.
            params.setMargins(0, 0, 0, 0);
        }

        feedbackLayout.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.comment_grey_frame));
        articleTxt.setBackgroundDrawable(adapter.context.getResources().getDrawable(R.drawable.comment_trig_frame));

        nameTxt.setTextColor(adapter.context.getResources().getColor(R.color.c05));
        timeTxt.setTextColor(adapter.context.getResources().getColor(R.color.c05));
        commentTxt.setTextColor(adapter.context.getResources().getColor(R.color.c11));
        articleTxt.setTextColor(adapter.context.getResources().getColor(R.color.c05));
        Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.comment_item_imgs);
        // setCompoundDrawables draws the drawable within its current bounds, so they are set to
        // its intrinsic size first; without this the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        articleTxt.setCompoundDrawables(null, null, drawable, null);
        feedbackTxt.setTextColor(adapter.context.getResources().getColor(R.color.c11));

    }
}
