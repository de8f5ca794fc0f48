/*
 * Stand-in for DanmakuView of DanmakuFlameMaster (bilibili), which no registry here serves. A
 * plain view that keeps the danmaku state: prepared (the Callback hears "prepared" on the main
 * looper), started, paused, its clock and the danmakus added; a danmaku added while the view
 * runs and shows is reported shown to the Callback. Nothing is drawn.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
    private volatile DrawHandler.Callback callback;
    private BaseDanmakuParser parser;
    private DanmakuContext config;
    private boolean drawingCacheEnabled;
    private volatile boolean prepared;
    private volatile boolean started;
    private volatile boolean paused;
    /** Uptime at which the clock read 0. */
    private long startUptime;
    /** Uptime at which the clock was paused. */
    private long pausedUptime;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCacheEnabled = enable;
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Takes the parser and settings; the view is prepared on the main looper, then the Callback
     * hears of it.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.config = config;
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                DrawHandler.Callback c = callback;
                if (c != null) {
                    c.prepared();
                }
            }
        });
    }

    /**
     * Starts the clock from 0.
     */
    public void start() {
        startUptime = SystemClock.uptimeMillis();
        started = true;
        paused = false;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void pause() {
        if (started && !paused) {
            pausedUptime = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Goes on from the time the clock was paused at.
     */
    public void resume() {
        if (paused) {
            startUptime += SystemClock.uptimeMillis() - pausedUptime;
            paused = false;
        }
    }

    /**
     * Milliseconds on the view's clock: 0 before start, standing still while paused.
     */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        long now = paused ? pausedUptime : SystemClock.uptimeMillis();
        return now - startUptime;
    }

    /**
     * May be called from any thread; the Callback hears of a shown danmaku on the main looper.
     */
    public void addDanmaku(final BaseDanmaku item) {
        synchronized (danmakus) {
            danmakus.add(item);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DrawHandler.Callback c = callback;
                if (c != null && started && !paused && isShown()) {
                    c.danmakuShown(item);
                }
            }
        });
    }

    public void hide() {
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Stops the view and lets go of its danmakus, parser and settings; it must be prepared again.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        started = false;
        paused = false;
        prepared = false;
        synchronized (danmakus) {
            danmakus.clear();
        }
        parser = null;
        config = null;
    }
}
