package com.mitezo.news;

/**
 * Xml ids use type byte 0x12; the three entries take indices 0 to 2 in name order.
 */
public final class R$xml {
    public static final int file_paths = 0x7f120000;
    public static final int file_provider_paths = 0x7f120001;
    public static final int jz_network_security_config = 0x7f120002;
}
