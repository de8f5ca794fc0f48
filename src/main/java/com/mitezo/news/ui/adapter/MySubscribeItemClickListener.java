/*
 * Handles taps on subscription entries. A logged-in user goes straight to the tapped entry's
 * personal home page, with 2 passed as the first argument. Otherwise the login screen opens with a
 * SubscribeLoginListener that keeps the position and does the same navigation after a successful
 * login. The context comes from the SubscribeRecyclerAdapter held in the field named
 * subscribeFragment.
 */
package com.mitezo.news.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;

class MySubscribeItemClickListener implements AdapterView.OnItemClickListener {

    final SubscribeRecyclerAdapter subscribeFragment;

    final SubscribeRecyclerAdapter.SubscribeItemAdapter adapter;

    MySubscribeItemClickListener(SubscribeRecyclerAdapter subscribeFragment,
                                SubscribeRecyclerAdapter.SubscribeItemAdapter adapter) {
        this.subscribeFragment = subscribeFragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 判断当前状态是否已登录，未登录显示登录框,点击登录后显示个人主页
        if (LoginManager.getInstance(subscribeFragment.context).isLoggedIn()) {
            SubscribeItem item = adapter.getItem(position);
            PersonalHomePageActivity.start(subscribeFragment.context, 2,
                    item.userid);
        } else {
            // Only the position is carried over, so the item is looked up again from the adapter
            // once login succeeds.
            LoginActivity.startWithCallback(subscribeFragment.context, new SubscribeLoginListener(this, position));

        }
    }
}
