/*
 * Stand-in for DanmakuTimer of DanmakuFlameMaster (bilibili), which no registry here serves: the
 * type of the drawing clock a Callback may be told about. The stand-in view draws no frames, so
 * it never ticks.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
