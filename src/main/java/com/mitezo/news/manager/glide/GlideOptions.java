/*
 * RequestOptions subclass whose overrides only narrow the return type to GlideOptions, so option
 * chains keep this type without casts. Each method delegates to the RequestOptions implementation
 * and casts the result. The casts rely on the base methods returning this object or a clone of it.
 * GlideRequests and GlideRequest convert any plain RequestOptions into this type through apply, so
 * the options they hold are GlideOptions.
 */
package com.mitezo.news.manager.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options subclass for this application; every override returns {@code GlideOptions}
 * so that calls can be chained without casts.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    public final GlideOptions lock() {
        // Once locked, further changes through the base builder methods are refused unless
        // autoClone is enabled.
        super.lock();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalCenterCrop() {
        // Unlike centerCrop, the optional form leaves resource types without a registered
        // transformation unchanged instead of failing.
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        // Gives a separate GlideOptions, so changes to the copy do not reach the original. The
        // cast holds because cloning keeps the runtime class.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions dontTransform() {
        // Removes any transformation set so far, including one added through transform.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // The value is expected between 0 and 1, as the annotation marks; 0.5 asks for half the
        // target width and height.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions override(int width, int height) {
        // Fixes the load size in pixels, whatever the size of the target view.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions signature(@NonNull Key signature) {
        // The key becomes part of the cache key, so changing it forces a fresh load instead of
        // reusing a cached result.
        return (GlideOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
        // Generic, so the value must match the option's type parameter at compile time.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions apply(@NonNull RequestOptions options) {
        // Merges the given options over these ones. This is how GlideRequests and GlideRequest
        // copy a plain RequestOptions into a GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public final GlideOptions autoClone() {
        // After this call, later modifications act on a copy rather than on this object, which
        // lets locked options be extended.
        return (GlideOptions) super.autoClone();
    }
}
