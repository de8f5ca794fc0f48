package com.mitezo.news.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mitezo.news.R;
import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.manager.SocialManager;

/**
 * Subscribe button of an account row: a subscribed account gets a confirmation dialog before
 * unsubscribing, otherwise it is subscribed at once.
 */
class SubscribeClickListener implements View.OnClickListener {
    final SubscribeActivity.SubscribeItemAdapter adapter;
    final int position;
    final SubscribeItem item;

    SubscribeClickListener(SubscribeActivity.SubscribeItemAdapter adapter, int position, SubscribeItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The row is remembered first, so the follow result updates this row.
        ((SubscribeActivity) adapter.context).selectedPosition = position;
        if (item.is_follow == 1) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(adapter.context);
            builder.content("确定要取消订阅吗？");
            builder.cancelable(true);
            builder.positiveText(R.string.confirm);
            builder.negativeText(R.string.cancel);
            builder.callback(new UnsubscribeDialogCallback(this));
            builder.show();
            return;
        }
        // Not clickable while the request is pending; the next bind makes it clickable again.
        v.setClickable(false);
        SocialManager.getInstance().follow(item.userid);
    }
}
