/*
 * Drives a WaveView with two endless linear animations played together. The wave shift ratio
 * sweeps from 0 to 1 every 1.5 s, and the amplitude ratio moves between 0.02 and 0.05 over 5 s
 * each way. start turns the wave on and then starts the set, and stop ends it.
 */
package com.mitezo.news.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import com.mitezo.news.ui.view.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView view) {
        this.waveView = view;
        this.initAnimators();
    }

    private void initAnimators() {
        List<Animator> animators = new ArrayList<>();
        // ObjectAnimator finds the property by name, so WaveView needs a setWaveShiftRatio(float)
        // setter, and setAmplitudeRatio(float) for the second animator.
        ObjectAnimator waterWaveWidthAnim = ObjectAnimator.ofFloat(this.waveView, "waveShiftRatio", new float[]{0.0F, 1.0F});
        waterWaveWidthAnim.setRepeatCount(-1);
        waterWaveWidthAnim.setDuration(1500L);
        waterWaveWidthAnim.setInterpolator(new LinearInterpolator());
        animators.add(waterWaveWidthAnim);
        ObjectAnimator waterWaveHeightAnim = ObjectAnimator.ofFloat(this.waveView, "amplitudeRatio", new float[]{0.02F, 0.05F});
        waterWaveHeightAnim.setRepeatCount(-1);
        // Repeat mode 2 is ValueAnimator.REVERSE, so the amplitude rises from 0.02 to 0.05 and
        // falls back, and a full cycle takes 10 s.
        waterWaveHeightAnim.setRepeatMode(2);
        waterWaveHeightAnim.setDuration(5000L);
        waterWaveHeightAnim.setInterpolator(new LinearInterpolator());
        animators.add(waterWaveHeightAnim);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.playTogether(animators);
    }

    public void stop() {
        if (null != this.animatorSet) {
            this.animatorSet.end();
        }

    }

    public void start() {
        this.waveView.setShowWave(true);
        if (null != this.animatorSet) {
            this.animatorSet.start();
        }

    }
}
