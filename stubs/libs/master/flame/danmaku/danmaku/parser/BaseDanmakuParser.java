/*
 * Stand-in for BaseDanmakuParser of DanmakuFlameMaster (bilibili), which no registry here serves:
 * the source of a view's initial danmakus. The stand-in view reads none; danmakus come in through
 * addDanmaku.
 */
package master.flame.danmaku.danmaku.parser;

public abstract class BaseDanmakuParser {
}
