/*
 * Stand-in for badoo's WeakHandler (com.badoo.mobile:android-weak-handler 1.x), which no registry
 * here serves. Written from the app's callers: posts runnables to the main looper like a Handler,
 * but the looper's queue only holds weak references to them. The WeakHandler itself holds the
 * pending runnables, so they run while their owner (and its WeakHandler field) lives, and a
 * finished activity is not kept alive by delayed tasks.
 */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeakHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Strong references to the posted tasks, dropped when they run or are removed. */
    private final List<Pending> pending = new ArrayList<Pending>();

    public WeakHandler() {
    }

    public final boolean post(Runnable r) {
        return handler.post(track(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(track(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        synchronized (pending) {
            for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
                Pending p = it.next();
                if (p.runnable == r) {
                    handler.removeCallbacks(p.weak);
                    it.remove();
                }
            }
        }
    }

    private Runnable track(Runnable r) {
        Pending p = new Pending(r);
        synchronized (pending) {
            pending.add(p);
        }
        return p.weak;
    }

    private final class Pending implements Runnable {
        final Runnable runnable;
        final WeakRunnable weak = new WeakRunnable(this);

        Pending(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            synchronized (pending) {
                pending.remove(this);
            }
            runnable.run();
        }
    }

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> ref;

        WeakRunnable(Runnable pending) {
            this.ref = new WeakReference<Runnable>(pending);
        }

        @Override
        public void run() {
            Runnable r = ref.get();
            if (r != null) {
                r.run();
            }
        }
    }
}
