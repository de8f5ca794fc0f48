package com.mitezo.news.manager.glide;

/**
 * Glide module that keeps the library's default configuration.
 */
public final class GlideConfig extends com.bumptech.glide.module.AppGlideModule {
}
