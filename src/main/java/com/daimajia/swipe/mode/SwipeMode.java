package com.daimajia.swipe.mode;

/**
 * Decides whether SwipeManager tracks one open position or a set of them.
 */
public enum SwipeMode {
    /**
     * Set to Single to close the other SwipeLayouts when one opens.
     */
    Single,
    /**
     * Set to Multiple when multiple SwipeLayouts can be expanded at the same time.
     */
    Multiple
}
