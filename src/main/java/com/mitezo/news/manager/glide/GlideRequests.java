package com.mitezo.news.manager.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.d.i;
import com.bumptech.glide.d.o;
import com.bumptech.glide.g.g_2;
import com.bumptech.glide.q;

import java.io.File;

/**
 * The {@link q} subclass for this application. It creates {@link GlideRequest}s and keeps the
 * return types of its overrides as {@code GlideRequest}.
 */
public class GlideRequests extends q {
    
    public GlideRequests(@NonNull com.bumptech.glide.e_2 glide, @NonNull i lifecycle, @NonNull o treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> b() {
        return (GlideRequest<Drawable>) super.b();
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> c() {
        return (GlideRequest<File>) super.c();
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<com.bumptech.glide.c.d.e.c_2> d() {
        return (GlideRequest<com.bumptech.glide.c.d.e.c_2>) super.d();
    }
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builds GlideRequest instead of the base type, which is why the casts in the other
        // overrides hold.
        return new GlideRequest<>(d, this, resourceClass, e);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> a() {
        return (GlideRequest<Bitmap>) super.a();
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> a(@Nullable String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }

    /**
     * Applies the given options, wrapping them in {@link GlideOptions} first when they are of
     * another type.
     */
    @Override
    protected void a(@NonNull g_2 requestOptions) {
        // Wrapping keeps the stored options as GlideOptions, so the later diskCacheStrategy cast
        // succeeds.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            super.a(
                    new GlideOptions().a(requestOptions));
        }
    }
}
