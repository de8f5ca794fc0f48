/*
 * Shows a toast's view directly through the WindowManager for a chosen number of seconds. create
 * builds the view and layout params once. show adds the view and schedules a ToastRemoveTask on a
 * private Timer. dismiss removes the view only while showing is set, and then cancels that timer.
 */
package com.mitezo.news.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;

import com.mitezo.news.R;

public class FloatToast {
    WindowManager windowManager;
    View view;
    private Timer timer;
    private double duration;
    private boolean showing;
    private WindowManager.LayoutParams params;

    private FloatToast(Context context, String message, double duration) {
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.timer = new Timer();
        this.view = Toast.makeText(context, message, Toast.LENGTH_SHORT).getView();
        this.params = new WindowManager.LayoutParams();
        this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.params.format = PixelFormat.TRANSLUCENT;
        this.params.windowAnimations = R.style.FloatToastAnim;
        this.params.type = WindowManager.LayoutParams.TYPE_TOAST;
        this.params.setTitle("Toast");
        this.params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1). With y = 100, the
        // toast is centred horizontally and sits 100 px above the bottom edge.
        this.params.gravity = 81;
        this.params.y = 100;
        this.duration = duration;
    }

    public static FloatToast create(Context context, String message, double duration) {
        return new FloatToast(context, message, duration);
    }

    public void show() {
        try {
            this.windowManager.addView(this.view, this.params);
            // The delay is in milliseconds: a duration of 2.5 gives 2500 ms, and any fraction of a
            // millisecond is dropped by the cast.
            this.timer.schedule(new ToastRemoveTask(this), (long)(this.duration * 1000.0D));
            this.showing = true;
        } catch (Exception e) {
            this.showing = false;
        }
    }

    public void dismiss() {
        if (this.windowManager != null && this.view != null && this.showing) {
            this.windowManager.removeView(this.view);
            this.showing = false;
        }

        this.timer.cancel();
    }
}
