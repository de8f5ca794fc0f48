/*
 * Stand-in for DanmakuContext of DanmakuFlameMaster (bilibili), which no registry here serves: the
 * display settings of a danmaku view, and the factory its danmakus are made with.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.DanmakuFactory;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int danmakuStyle;
    private float[] danmakuStyleValues;
    private boolean duplicateMergingEnabled;
    private float scrollSpeedFactor = 1.0f;
    private float scaleTextSize = 1.0f;
    private final Map<Integer, Integer> maximumLines = new HashMap<Integer, Integer>();
    private final Map<Integer, Boolean> overlapping = new HashMap<Integer, Boolean>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * The style (2 draws the text with a stroke) and its values, such as the stroke width.
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        danmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    /**
     * Most lines each danmaku type may take, by type.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines.clear();
        if (maxLines != null) {
            maximumLines.putAll(maxLines);
        }
        return this;
    }

    /**
     * Whether danmakus of a type may overlap, by type.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlappingEnabled) {
        overlapping.clear();
        if (overlappingEnabled != null) {
            overlapping.putAll(overlappingEnabled);
        }
        return this;
    }
}
