/*
 * Toggles the collected state of one list item from its button. A collected item is removed
 * through FollowManager with an UncollectCallback; otherwise the item is added with this object as
 * the callback, so onSuccess and onFailure here handle the add result.
 */
package com.mitezo.news.ui;

import android.view.View;

import com.mitezo.news.data.model.util.FindUtil;
import com.mitezo.news.manager.FollowManager;

/**
 * 收藏按钮：已收藏的应用取消收藏（结果由 UncollectCallback 处理），未收藏的应用加入收藏（结果由本类处理）
 */
class CollectClickListener implements View.OnClickListener, FollowManager.OperationCallback {
    final CollectUtilActivity.UtilAdapter adapter;
    final FindUtil.Util item;

    CollectClickListener(CollectUtilActivity.UtilAdapter adapter, FindUtil.Util item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.collect) {
            // Integer.parseInt throws NumberFormatException when item.id is not a plain decimal
            // integer, and nothing here catches it; the same holds for the add branch.
            FollowManager.getInstance().removeCollect(Integer.parseInt(item.id), new UncollectCallback(this));
        } else {
            FollowManager.getInstance().addCollect(Integer.parseInt(item.id), this);
        }
    }

    @Override
    public void onSuccess() {
        adapter.outer.showToast("收藏成功");
        // The flag is updated before the refresh so the redrawn row shows the item as collected; a
        // failed add leaves it unchanged.
        item.collect = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        adapter.outer.showToast("收藏失败");
    }
}
