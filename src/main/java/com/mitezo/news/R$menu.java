package com.mitezo.news;

/**
 * Menu ids use type byte 0x0c; the two entries take indices 0 and 1 in name order.
 */
public final class R$menu {
    public static final int menu_main = 0x7f0c0000;
    public static final int ucrop_menu_activity = 0x7f0c0001;
}
