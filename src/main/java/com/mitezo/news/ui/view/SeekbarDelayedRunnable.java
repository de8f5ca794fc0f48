package com.mitezo.news.ui.view;

/**
 * 进度设定后稍后通知listener，此时读到的是最后一次设定的进度
 */
class SeekbarDelayedRunnable implements Runnable {

    final SettingFontSeekbar seekbar;

    SeekbarDelayedRunnable(SettingFontSeekbar seekbar) {
        this.seekbar = seekbar;
    }

    @Override
    public void run() {
        if (seekbar.progressListener != null) {
            seekbar.progressListener.onProgressChanged(seekbar, seekbar.progress);
        }
    }
}
