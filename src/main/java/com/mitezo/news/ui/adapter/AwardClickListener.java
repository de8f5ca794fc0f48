/*
 * Handles taps on the tip button for a poster's content. It refuses with a toast when the content
 * is unapproved (ops false or reject equal to 1) or has already been tipped (is_tip). Otherwise it
 * shows the adapter's AwardDialog, which is created on first use and refilled with the content id
 * and author details on every tap.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.Toast;

import com.mitezo.news.ui.view.AwardDialog;

class AwardClickListener implements View.OnClickListener {
    final PosterContentAdapter outer;
    final PosterContentAdapter.PosterViewHolder dialogHolder;

    AwardClickListener(PosterContentAdapter outer, PosterContentAdapter.PosterViewHolder dialogHolder) {
        this.outer = outer;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View view) {

        if (!outer.content.ops || outer.content.reject == 1) {
            Toast.makeText(outer.context, "您的帖子还未通过审核，不能打赏", Toast.LENGTH_SHORT).show();
            return;
        }
        if (outer.content.is_tip){
            Toast.makeText(outer.context,"已经打赏过了",Toast.LENGTH_SHORT).show();
            return;
        }
        // 打赏
        if (outer.awardDialog == null) {
            // Stored on the adapter, so every later tap reuses this one dialog; the setup call
            // below refills it each time with the current content and author.
            outer.awardDialog = AwardDialog.create(outer.context);
        }
        outer.awardDialog.setup(outer.content.id, outer.content.user.id,
                outer.content.user.nickname, outer.content.user.image,
                9, new AwardDialogListener(this));
        outer.awardDialog.show();
    }
}
