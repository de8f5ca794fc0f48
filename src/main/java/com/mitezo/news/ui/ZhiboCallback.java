package com.mitezo.news.ui;

import e.a.a.a.o;
import e.a.a.b.a.d_2;
import e.a.a.b.a.f_2;

/**
 * Only the no-argument b() callback does anything; the other callbacks are intentionally empty.
 */
class ZhiboCallback implements o.a_2 {
    final ZhiboActivity activity;
    ZhiboCallback(ZhiboActivity activity){
        this.activity=activity;

    }
    @Override
    public void b() {
        // Sets the flag before loading comments so the comment loop sees itself as running.
        activity.commentLoopRunning = true;
        activity.danmakuView.m();
		 activity.loadComments(true);
    }

    @Override
    public void a() {

    }

    @Override
    public void a(d_2 item) {

    }

    @Override
    public void a(f_2 value) {

    }
}
