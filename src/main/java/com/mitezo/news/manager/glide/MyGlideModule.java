/*
 * Glide setup: applyOptions gives Glide a disk LRU cache in an app directory and a memory cache
 * sized from the heap. registerComponents sends GlideUrl loads through the shared Volley request
 * queue, so image downloads go through the same queue as other Volley requests.
 */
package com.mitezo.news.manager.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.mitezo.news.manager.VolleyManager;
import com.mitezo.news.util.FileUtil;

import java.io.InputStream;

public class MyGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 134217728 bytes is 128 × 1024 × 1024, a 128 MiB disk cache. The 25 is a percentage of
        // the maximum heap, not a byte count.
        builder.setDiskCache(createDiskCache(134217728)).setMemoryCache(createMemoryCache(25));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registers the Volley loader, built on the shared application request queue, for loading GlideUrl into
        // InputStream.
        registry.replace(GlideUrl.class, InputStream.class, new VolleyUrlLoader.Factory(VolleyManager.getRequestQueue()));
    }

    // memoryCacheSize is a percentage of the maximum heap size
    private MemoryCache createMemoryCache(int memoryCacheSize) {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Float division keeps the fraction; with integers, 25 / 100 would give 0 and an empty
        // cache.
        float scale = (float)memoryCacheSize / (float)100;
        // For example, a 256 MiB heap at 25 gives 0.25 × 268435456 = 67108864 bytes. The int cast
        // clamps results above Integer.MAX_VALUE.
        int cacheSize = (int)(maxMemory * scale);
        return new LruResourceCache(cacheSize);
    }

    private DiskCache.Factory createDiskCache(int diskCacheSize) {
        // The directory comes from FileUtil.getDirPath with argument 8, and diskCacheSize is the
        // byte limit passed in from applyOptions.
        return new DiskLruCacheFactory(FileUtil.getDirPath(8), diskCacheSize);
    }
}
