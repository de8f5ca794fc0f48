/*
 * Reloads the channel tab fragment whenever it receives a broadcast whose action is "fresh";
 * broadcasts with any other action are ignored.
 */
package com.mitezo.news.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FreshBroadcastReceiver extends BroadcastReceiver {
  final ChannelTabFragment fragment;

  FreshBroadcastReceiver(ChannelTabFragment fragment) {
    super();
    this.fragment=fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("fresh".equals(intent.getAction()))
      fragment.reload();
  }
}
