package com.mitezo.news.ui.ijkplayer;

import android.text.TextUtils;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * jzvd media interface on an ijkplayer IjkMediaPlayer, installed by MyApplication for every Jzvd
 * player. jzvd calls prepare() on its media thread; results go to the current Jzvd on the main
 * thread, as jzvd expects. The player here decodes no media: it keeps the playing flag, the
 * position set by seeking and the surface and volume it was given, and a prepared video starts
 * playing at once with no known length.
 */
public class IjkMediaInterface extends JZMediaInterface {
    // what of an error with no more specific cause
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private IjkMediaPlayer ijkMediaPlayer;
    private boolean playing;
    private long position;
    private Surface surface;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private float speed = 1f;

    @Override
    public void prepare() {
        ijkMediaPlayer = new IjkMediaPlayer();
        playing = false;
        position = 0;
        Object url = jzDataSource != null ? jzDataSource.getCurrentUrl() : null;
        if (url == null || TextUtils.isEmpty(url.toString())) {
            JZMediaManager.instance().mainThreadHandler.post(() -> {
                Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                if (jzvd != null) {
                    jzvd.onError(MEDIA_ERROR_UNKNOWN, 0);
                }
            });
            return;
        }
        // Like the system player interface, playback starts as soon as the video is prepared.
        playing = true;
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) {
            playing = true;
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer == null) {
            return;
        }
        position = time;
        JZMediaManager.instance().mainThreadHandler.post(() -> {
            Jzvd jzvd = JzvdMgr.getCurrentJzvd();
            if (jzvd != null) {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public void release() {
        ijkMediaPlayer = null;
        playing = false;
        position = 0;
        surface = null;
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer != null ? position : 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
