package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view on an ijkplayer IjkMediaPlayer with an optional control bar. It keeps the player
 * state (idle, preparing, prepared, playing, paused, error) and reports prepared and error to
 * its listeners on the main thread. The player here decodes no media, so a prepared video has no
 * known length and its position only moves by seeking.
 */
public class IjkVideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    // Player states; MediaControllerApi.setEnd takes the same values.
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    // what of an error with no more specific cause
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private Uri uri;
    private IjkMediaPlayer mediaPlayer;
    private int currentState = STATE_IDLE;
    // The state asked for by start/pause before the player could reach it.
    private int targetState = STATE_IDLE;
    private int currentPosition;
    private int seekWhenPrepared;

    private MediaControllerApi mediaController;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Opens the path at once; playback begins when start() was or is called. An empty path ends
     * in the error listener.
     */
    public void setVideoPath(String path) {
        uri = TextUtils.isEmpty(path) ? null : Uri.parse(path);
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        // A new source drops the old player but keeps a start() already asked for.
        release(false);
        final IjkMediaPlayer player = new IjkMediaPlayer();
        mediaPlayer = player;
        currentPosition = 0;
        if (uri == null) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            handler.post(() -> onPlayerError(player, MEDIA_ERROR_UNKNOWN, 0));
            return;
        }
        currentState = STATE_PREPARING;
        attachMediaController();
        handler.post(() -> onPlayerPrepared(player));
    }

    private void onPlayerPrepared(IjkMediaPlayer player) {
        // A player released or replaced meanwhile reports nothing.
        if (player != mediaPlayer || currentState != STATE_PREPARING) {
            return;
        }
        currentState = STATE_PREPARED;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(player);
        }
        if (mediaController != null) {
            mediaController.setEnabled(true);
        }
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
    }

    private void onPlayerError(IjkMediaPlayer player, int what, int extra) {
        if (player != mediaPlayer) {
            return;
        }
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (mediaController != null) {
            mediaController.hide();
        }
        if (onErrorListener != null) {
            onErrorListener.onError(player, what, extra);
        }
    }

    public void setMediaController(MediaControllerApi controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            // The controls go into this view's parent, so they can sit over or under the video.
            View anchorView = getParent() instanceof View ? (View) getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    /**
     * Stops playback and drops the player; setVideoPath must be called again before playing.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            handler.removeCallbacksAndMessages(null);
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    /**
     * Drops the player. With clearTargetState false a start() asked for earlier still applies to
     * the next source.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            handler.removeCallbacksAndMessages(null);
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /**
     * True for a prepared video that is not playing, which start() resumes.
     */
    public boolean isResumable() {
        return isInPlaybackState() && currentState != STATE_PLAYING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            currentState = STATE_PLAYING;
            if (mediaController != null) {
                mediaController.setEnd(STATE_PLAYING);
            }
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && currentState == STATE_PLAYING) {
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * No media is decoded, so the length is unknown (0) once prepared, and -1 before.
     */
    @Override
    public int getDuration() {
        return isInPlaybackState() ? 0 : -1;
    }

    @Override
    public int getCurrentPosition() {
        return isInPlaybackState() ? currentPosition : 0;
    }

    /**
     * Before the video is prepared the position is kept and applied once it is.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            currentPosition = msec;
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && currentState == STATE_PLAYING;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }
}
