/*
 * Stand-in for BaseDanmaku of DanmakuFlameMaster (bilibili), which no registry here serves: one
 * danmaku (a comment shown over the video) with its type, text, look and time.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** A danmaku that scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public float textSize;
    public int textColor;
    public int borderColor;

    private final int type;
    private long time;

    BaseDanmaku(int type) {
        this.type = type;
    }

    /**
     * When the danmaku appears, in milliseconds of the view's clock.
     */
    public void setTime(long time) {
        this.time = time;
    }
}
