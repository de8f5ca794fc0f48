/*
 * Callback for removing an item from the collection. Success shows a toast, sets the item's
 * collect flag to false and redraws the adapter. Failure only shows a toast.
 */
package com.mitezo.news.ui;

import com.mitezo.news.manager.FollowManager;

class UncollectCallback implements FollowManager.OperationCallback {
    final CollectClickListener holder;

    UncollectCallback(CollectClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        holder.adapter.outer.showToast("取消了收藏");
        //要负责改变收藏的UI状态
        holder.item.collect = false;
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        holder.adapter.outer.showToast("取消收藏失败");
    }
}
