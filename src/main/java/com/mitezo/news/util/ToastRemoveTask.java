/*
 * Timer task that removes its FloatToast's view from the window manager when the scheduled delay
 * runs out; it runs on the Timer's thread.
 */
package com.mitezo.news.util;

import java.util.TimerTask;

class ToastRemoveTask extends TimerTask {
    final FloatToast toast;

    ToastRemoveTask(FloatToast toast) {
        super();
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.windowManager.removeView(toast.view);
    }
}
