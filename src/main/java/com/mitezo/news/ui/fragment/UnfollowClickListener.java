/*
 * Asks for confirmation before unfollowing a fan: it shows a cancelable dialog with confirm and
 * cancel buttons, and UnfollowDialogCallback receives this listener and the clicked view. type
 * holds the row position passed in, which the callback later stores in the fragment's
 * pendingPosition.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.model.message.MyFans;

class UnfollowClickListener implements View.OnClickListener {
    final FansFragment.FansAdapter holder;
    final int type;
    final MyFans fans;

    UnfollowClickListener(FansFragment.FansAdapter viewHolder, int i, MyFans info) {
        this.holder = viewHolder;
        this.type = i;
        this.fans = info;
    }

    @Override
    public void onClick(View view) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(holder.context);
        builder.content("确定要取消关注吗？");
        builder.cancelable(true);
        builder.positiveText(R.string.confirm);
        builder.negativeText(R.string.cancel);
        builder.callback(new UnfollowDialogCallback(this, view));
        builder.show();
    }
}
