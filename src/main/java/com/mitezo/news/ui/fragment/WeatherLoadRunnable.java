/*
 * Holds its ServicesFragment until run, so loadWeather can be posted to a handler and called
 * later.
 */
package com.mitezo.news.ui.fragment;

/**
 * Runs {@code ServicesFragment.loadWeather()} when posted.
 */
class WeatherLoadRunnable implements Runnable {

    final ServicesFragment owner;

    WeatherLoadRunnable(ServicesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadWeather();
    }
}
