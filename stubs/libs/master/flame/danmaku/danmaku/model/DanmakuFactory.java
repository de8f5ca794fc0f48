/*
 * Stand-in for DanmakuFactory of DanmakuFlameMaster (bilibili), which no registry here serves:
 * makes danmakus of a type.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
