package com.mitezo.news.ui.fragment;

/**
 * Runs {@code HomeFragment2.loadWeather()} when posted.
 */
class WeatherLoadRunnable implements Runnable {

    final HomeFragment2 owner;

    /**
     * Holds the fragment so the posted runnable can call back into it.
     */
    WeatherLoadRunnable(HomeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on whichever thread the runnable was posted to.
        owner.loadWeather();
    }
}
