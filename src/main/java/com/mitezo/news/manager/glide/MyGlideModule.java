package com.mitezo.news.manager.glide;

import android.content.Context;

import com.bumptech.glide.i_2;
import com.bumptech.glide.integration.volley.h;
import com.bumptech.glide.j;
import com.bumptech.glide.load.b.b.b_2;
import com.bumptech.glide.load.b.b.i;
import com.bumptech.glide.load.b.b.o;
import com.bumptech.glide.load.b.b.p;
import com.bumptech.glide.load.c.e;
import com.mitezo.news.MyApplication;
import com.mitezo.news.util.FileUtil;

import java.io.InputStream;

public class MyGlideModule implements com.bumptech.glide.e.a_2 {

    @Override
    public void a(Context context, j builder) {
        // The disk cache gets 134217728 bytes (128 MiB); the memory cache gets 25 percent of the
        // maximum heap.
        builder.a(createDiskCache(134217728)).a(createMemoryCache(25));
    }

    @Override
    public void a(Context context, i_2 glide) {
        // Registers h, built on the shared application request queue, for loading e into
        // InputStream.
        glide.a(e.class, InputStream.class, new h(MyApplication.requestQueue));
    }

    // memoryCacheSize is a percentage of the maximum heap size
    private p createMemoryCache(int memoryCacheSize) {
        // Scales from the runtime heap limit, so the cache grows with the device, e.g. a 256 MiB
        // heap gives 64 MiB.
        long maxMemory = Runtime.getRuntime().maxMemory();
        float scale = (float)memoryCacheSize / (float)100;
        // The product is cast to int, so the size must stay below 2 GiB.
        int cacheSize = (int)(maxMemory * scale);
        return new o(cacheSize);
    }

    private b_2 createDiskCache(int diskCacheSize) {
        // The size is in bytes.
        return new i(FileUtil.getDir(8), diskCacheSize);
    }
}
