/*
 * Runnable that reloads the owning NearbyPeopleFragment from page one through loadNearby(true), so
 * the reload can be posted to run later.
 */
package com.mitezo.news.ui.fragment;

class NearbyDelayedLoad implements Runnable {

    /**
     * 当前执行任务的NearbyPeopleFragment
     */
    final NearbyPeopleFragment owner;

    NearbyDelayedLoad(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadNearby(true);
    }
}
