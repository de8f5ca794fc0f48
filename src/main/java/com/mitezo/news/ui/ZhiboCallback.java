/*
 * Danmaku view callback for ZhiboActivity. When the view reports it is prepared, the callback sets
 * the activity's commentLoopRunning flag, starts the view and loads comments with true.
 */
package com.mitezo.news.ui;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * Only the prepared() callback does anything; the other callbacks are intentionally empty.
 */
class ZhiboCallback implements DrawHandler.Callback {
    final ZhiboActivity activity;
    ZhiboCallback(ZhiboActivity activity){
        this.activity=activity;

    }
    @Override
    public void prepared() {
        // The flag is set first, so it is already true when loadComments runs.
        activity.commentLoopRunning = true;
        activity.danmakuView.start();
		 activity.loadComments(true);
    }

    @Override
    public void drawingFinished() {

    }

    @Override
    public void danmakuShown(BaseDanmaku item) {

    }

    @Override
    public void updateTimer(DanmakuTimer value) {

    }
}
