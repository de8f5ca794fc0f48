/*
 * Turns two-finger pinches on NewsPageActivity into font-size steps. It reuses the activity's
 * scrollX field as the finger distance at the last step and scrollY as the current distance. Both
 * are Euclidean distances between truncated pixel coordinates. Each 150 px change in spread from
 * the last step triggers one changeFontSize call and resets the baseline, so a long pinch fires
 * several steps. Returning false lets the view process the same events too.
 */
package com.mitezo.news.ui;

import android.view.MotionEvent;
import android.view.View;

import com.mitezo.news.util.Logger;

class PinchZoomTouchListener implements View.OnTouchListener {
    final NewsPageActivity activity;

    PinchZoomTouchListener(NewsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int pointerNum = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN: { // 多点按下
                if (pointerNum == 2) {
                    // Baseline distance when the second finger lands; for example, fingers at
                    // (100,0) and (400,400) give sqrt(300²+400²) = 500.
                    activity.scrollX = Math.sqrt(Math.abs((int) event.getX(0) - (int) event.getX(1))
                            * Math.abs((int) event.getX(0) - (int) event.getX(1))
                            + Math.abs((int) event.getY(0) - (int) event.getY(1))
                            * Math.abs((int) event.getY(0) - (int) event.getY(1)));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: // 移动
                if (pointerNum == 2) {
                    activity.scrollY = Math.sqrt(Math.abs((int) event.getX(0) - (int) event.getX(1))
                            * Math.abs((int) event.getX(0) - (int) event.getX(1))
                            + Math.abs((int) event.getY(0) - (int) event.getY(1))
                            * Math.abs((int) event.getY(0) - (int) event.getY(1)));
                    // With a baseline of 500, spreading to 650 enlarges once and moves the
                    // baseline to 650, so a further 150 px is needed for the next step.
                    if (activity.scrollY - activity.scrollX >= 150) {
                        activity.scrollX = activity.scrollY;
                        // 手势放大
                        activity.changeFontSize(true);
                        Logger.logError("test", "手势放大");
                    } else if (activity.scrollY - activity.scrollX <= -150) {
                        activity.scrollX = activity.scrollY;
                        // 手势缩小
                        activity.changeFontSize(false);
                        Logger.logError("test", "手势缩小");
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // During a pointer-up the count still includes the lifting finger, so 2 means the
                // pinch is ending. Only scrollY is updated here, and the next POINTER_DOWN sets a
                // fresh baseline.
                if (pointerNum == 2) {
                    activity.scrollY = Math.sqrt(Math.abs((int) event.getX(0) - (int) event.getX(1))
                            * Math.abs((int) event.getX(0) - (int) event.getX(1))
                            + Math.abs((int) event.getY(0) - (int) event.getY(1))
                            * Math.abs((int) event.getY(0) - (int) event.getY(1)));
                }
                break;
        }
        return false;
    }
}
