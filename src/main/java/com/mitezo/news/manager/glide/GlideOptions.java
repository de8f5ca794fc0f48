package com.mitezo.news.manager.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.c.b.q;
import com.bumptech.glide.c.h_2;
import com.bumptech.glide.c.n;
import com.bumptech.glide.g.g_2;
import com.bumptech.glide.j;

/**
 * The request options subclass for this application; every override returns {@code GlideOptions}
 * so that calls can be chained without casts.
 */
public final class GlideOptions extends g_2 implements Cloneable {
    @Override
    @NonNull
    public final GlideOptions D() {
        super.D();
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions E() {
        return (GlideOptions) super.E();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions F() {
        return (GlideOptions) super.F();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions G() {
        return (GlideOptions) super.G();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions b(@DrawableRes int i) {
        return (GlideOptions) super.b(i);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions c(boolean z) {
        return (GlideOptions) super.c(z);
    }

    @CheckResult
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@FloatRange(from = 0.0D, to = 1.0D) float v) {
        return (GlideOptions) super.a(v);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull q tq) {
        return (GlideOptions) super.a(tq);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull j pr) {
        return (GlideOptions) super.a(pr);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@DrawableRes int i) {
        return (GlideOptions) super.a(i);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(boolean z) {
        return (GlideOptions) super.a(z);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(int i, int i1) {
        return (GlideOptions) super.a(i, i1);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull h_2 ho) {
        return (GlideOptions) super.a(ho);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> GlideOptions a(@NonNull com.bumptech.glide.c.j<T> jVar, @NonNull T t) {
        return (GlideOptions) super.a(jVar, t);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull Class<?> clazz) {
        return (GlideOptions) super.a(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull com.bumptech.glide.c.d.a.j jVar) {
        return (GlideOptions) super.a(jVar);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull n<Bitmap> np) {
        return (GlideOptions) super.a(np);
    }

    /**
     * Merges the given options into these; combined with the wrap in GlideRequests, this keeps
     * applied options typed as GlideOptions.
     */
    @Override
    @NonNull
    @CheckResult
    public final GlideOptions a(@NonNull g_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    @NonNull
    public final GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
