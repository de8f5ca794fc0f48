/*
 * RequestManager subclass that produces GlideRequest builders and keeps the manager's default
 * options as GlideOptions. as creates the GlideRequest directly. asDrawable, asFile, asGif,
 * asBitmap and load go through the base RequestManager, which routes them to as, and that is why
 * their casts hold. setRequestOptions wraps any other options type in GlideOptions before storing
 * it.
 */
package com.mitezo.news.manager.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * The {@link RequestManager} subclass for this application. It creates {@link GlideRequest}s and keeps the
 * return types of its overrides as {@code GlideRequest}.
 */
public class GlideRequests extends RequestManager {
    
    /**
     * The lifecycle lets the manager pause and resume its requests with the host, and the tree
     * node links it to the managers of child hosts.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }
    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The only place where GlideRequest instances are constructed. Each one shares this
        // manager's Glide instance and context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        // String models load as Drawable, the same as asDrawable.
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Applies the given options, wrapping them in {@link GlideOptions} first when they are of
     * another type.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // GlideOptions are stored as they are. Any other options are copied into a fresh
        // GlideOptions through apply, so the manager's defaults always have this type.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(
                    new GlideOptions().apply(requestOptions));
        }
    }
}
