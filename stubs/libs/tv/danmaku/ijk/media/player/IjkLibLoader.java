/*
 * Stand-in for IjkLibLoader of ijkplayer (bilibili), which no registry here serves: the type of a
 * custom native-library loader. The stand-in player has no native libraries, so none is loaded.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
