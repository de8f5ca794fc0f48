package com.mitezo.news;

/**
 * Mipmap ids use type byte 0x0d. The 13 entries run from index 0 to 0x0c (12) in name order, so
 * app_icon sorts first at 0x7f0d0000.
 */
public final class R$mipmap {
    public static final int app_icon = 0x7f0d0000;
    public static final int icon_arrow_right = 0x7f0d0001;
    public static final int icon_bg_sub = 0x7f0d0002;
    public static final int icon_choose_danwei = 0x7f0d0003;
    public static final int icon_complete = 0x7f0d0004;
    public static final int icon_emptycontent = 0x7f0d0005;
    public static final int icon_selected = 0x7f0d0006;
    public static final int icon_share = 0x7f0d0007;
    public static final int icon_sub = 0x7f0d0008;
    public static final int icon_sub_banner = 0x7f0d0009;
    public static final int icon_unselect = 0x7f0d000a;
    public static final int icon_warning = 0x7f0d000b;
    public static final int icon_webview_closed1 = 0x7f0d000c;
}
