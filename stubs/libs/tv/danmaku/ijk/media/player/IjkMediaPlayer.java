/*
 * Stand-in for IjkMediaPlayer of ijkplayer (bilibili), which no registry here serves. There is no
 * native player here: loading the libraries only records that it was asked for, and the native
 * profiler calls only record whether profiling is on. No media is decoded.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer implements IMediaPlayer {
    private static boolean librariesLoaded;
    private static String profiledLibrary;

    /**
     * Runs once per process; a null loader stands for the default system loader.
     */
    public static synchronized void loadLibrariesOnce(IjkLibLoader libLoader) {
        librariesLoaded = true;
    }

    public static synchronized void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static synchronized void native_profileEnd() {
        profiledLibrary = null;
    }
}
