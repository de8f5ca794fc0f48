package com.mitezo.news;

/**
 * Raw ids use type byte 0x0e; music is the only entry, at index 0.
 */
public final class R$raw {
    public static final int music = 0x7f0e0000;
}
