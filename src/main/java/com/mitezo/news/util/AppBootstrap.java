package com.mitezo.news.util;

/**
 * Created first in MyApplication.init(), before the preferences and the other start-up steps.
 * Start-up needs no more of it than that it can be created; it holds no state and starts nothing.
 */
public class AppBootstrap {

    public AppBootstrap() {
    }
}
