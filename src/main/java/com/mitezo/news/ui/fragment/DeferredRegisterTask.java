/*
 * When run, subscribes the multi-POI map fragment to the event bus and then asks LocateManager for
 * a location, so registration happens before the location request starts.
 */
package com.mitezo.news.ui.fragment;

import com.mitezo.news.manager.EventBusHelper;
import com.mitezo.news.manager.LocateManager;

class DeferredRegisterTask
    implements Runnable {
  final MultiPoiMapFragment fragment;

  DeferredRegisterTask(MultiPoiMapFragment multiPoiMapFragment) {
    this.fragment = multiPoiMapFragment;
  }

  @Override
  public void run() {
    EventBusHelper.register(this.fragment);
    LocateManager.getInstance().locate();
  }
}
