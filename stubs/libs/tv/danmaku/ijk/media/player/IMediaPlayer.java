/*
 * Stand-in for IMediaPlayer of ijkplayer (bilibili), which no registry here serves: the player
 * type its listeners are told about, with the prepared and error listeners.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
