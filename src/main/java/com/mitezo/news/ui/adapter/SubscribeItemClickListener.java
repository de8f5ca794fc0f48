/*
 * Handles taps in the grid of recommended subscriptions. The cell just past the last
 * recommendation opens the subscription screen for a logged-in user or the plain login screen
 * otherwise. Any other cell opens that user's personal home page with mode 2, or, when logged out,
 * starts login with a callback that opens the page once login succeeds.
 */
package com.mitezo.news.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.util.SubscribeItem;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.PersonalHomePageActivity;
import com.mitezo.news.ui.SubscribeActivity;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener{
    final SubscribeRecyclerAdapter owner;
    final SubscribeRecyclerAdapter.SubscribeItemAdapter holder;

    SubscribeItemClickListener(SubscribeRecyclerAdapter owner, SubscribeRecyclerAdapter.SubscribeItemAdapter holder){
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The extra cell sits at the index equal to the number of recommendations: with 4
        // recommendations, positions 0 to 3 open profiles and position 4 opens the subscription
        // screen.
        if(position == owner.data.recom.size()){
            if (LoginManager.getInstance(owner.context).isLoggedIn()) {
                Intent intent = new Intent(owner.context, SubscribeActivity.class);
                owner.context.startActivity(intent);
            } else {
                LoginActivity.start(owner.context);
            }
        }else{
            if (LoginManager.getInstance(owner.context).isLoggedIn()) {
                SubscribeItem item = holder.getItem(position);
                PersonalHomePageActivity.start(owner.context, 2, item.userid);
            } else {
                LoginActivity.startWithCallback(owner.context, new PersonalHomeLoginCallback(this, position));
            }
        }
    }
}
