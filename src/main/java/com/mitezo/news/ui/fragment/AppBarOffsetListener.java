/*
 * Enables the owner's swipe-refresh layout only while the app bar offset is 0 or more, which means
 * fully expanded; any collapse gives a negative offset and turns refreshing off.
 */
package com.mitezo.news.ui.fragment;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  final HomeFeedFragment owner;

  AppBarOffsetListener(HomeFeedFragment self) {
    this.owner = self;
  }

  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (verticalOffset >= 0) {
      owner.refreshLayout.setEnabled(true);
    } else {
      owner.refreshLayout.setEnabled(false);
    }
  }
}
