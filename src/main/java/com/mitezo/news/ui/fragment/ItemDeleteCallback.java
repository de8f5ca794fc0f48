/*
 * Result callback for a CollectManager delete of one list row. Both outcomes hide the activity's
 * loading view. Success also removes the row at the captured position from the owner's adapter and
 * refreshes the list.
 */
package com.mitezo.news.ui.fragment;

import android.widget.Toast;

import com.mitezo.news.R;
import com.mitezo.news.manager.CollectManager;
import com.mitezo.news.ui.BaseActivity;

/**
 * 删除文章回调
 */
class ItemDeleteCallback implements CollectManager.CollectCallback {
    final ArticleActionListener fragmentHolder;
    final int position;

    /**
     * The row is removed by this index, so the index has to point at the same item in the adapter
     * when the callback runs.
     */
    ItemDeleteCallback(ArticleActionListener listener, int position) {
        fragmentHolder = listener;
        this.position = position;
    }

    @Override
    public void onFailure() {
        ((BaseActivity) fragmentHolder.owner.activity).hideLoading();
        Toast.makeText(fragmentHolder.owner.activity, R.string.delete_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        ((BaseActivity) fragmentHolder.owner.activity).hideLoading();
        fragmentHolder.owner.adapter.getItems().remove(position);
        fragmentHolder.owner.adapter.notifyDataSetChanged();
        Toast.makeText(fragmentHolder.owner.activity, R.string.delete_succeed, Toast.LENGTH_SHORT).show();
    }
}
