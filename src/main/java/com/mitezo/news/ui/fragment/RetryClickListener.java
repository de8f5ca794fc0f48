/*
 * On a retry tap, clears the channel pager adapter and then loads the channels again.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
  final ChannelTabFragment owner;

  RetryClickListener(ChannelTabFragment que) {
			owner=que;
	}
		
    @Override
    public void onClick(View paramView) {
      owner.pagerAdapter.reset();
      owner.loadChannels();
    }
  }
