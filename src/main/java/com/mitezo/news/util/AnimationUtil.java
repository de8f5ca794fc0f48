package com.mitezo.news.util;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;

/**
 * 控件的缩放显示、隐藏动画
 */
public class AnimationUtil {

    private static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    /**
     * 由小放大显示控件；listener 可为 null
     */
    public static void scaleShow(View view, ViewPropertyAnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ViewCompat.animate(view)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .alpha(1.0F)
                .setDuration(200)
                .setListener(listener)
                .setInterpolator(INTERPOLATOR)
                .withLayer()
                .start();
    }

    /**
     * 缩小隐藏控件；动画结束后由 listener 决定是否设为不可见，listener 可为 null
     */
    public static void scaleHide(View view, ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(view)
                .scaleX(0.0F)
                .scaleY(0.0F)
                .alpha(0.0F)
                .setDuration(200)
                .setInterpolator(INTERPOLATOR)
                .setListener(listener)
                .start();
    }
}
