package com.mitezo.news.manager.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.g.f_2;
import com.bumptech.glide.g.g_2;
import com.bumptech.glide.n;
import com.bumptech.glide.q;
import com.bumptech.glide.r;

/**
 * The {@link n} subclass for this application, created by {@link GlideRequests}. Its overrides
 * keep the return type as {@code GlideRequest} so that calls can be chained.
 */
public class GlideRequest<TranscodeType> extends n<TranscodeType> implements Cloneable {
    
    /**
     * Package-private constructor; instances come from GlideRequests.a(Class).
     */
    GlideRequest(@NonNull com.bumptech.glide.e_2 glide, @NonNull q requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> b(@Nullable f_2<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.b(listener);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }
    
    /**
     * If the options are already GlideOptions, the strategy is applied to them directly. Otherwise
     * they are first copied into a new GlideOptions with the existing options merged in, so no
     * settings are lost.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.c.b.q strategy) {
        if (a() instanceof GlideOptions) {
            h = ((GlideOptions) a()).a(strategy);
        } else {
            h = new GlideOptions().a(h).a(strategy);
        }
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull g_2 options) {
        // Overrides here change only the return type for chaining; each returns this request after
        // delegating.
        super.a(options);
        return (GlideRequest) this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull r<?, ? super TranscodeType> options) {
        super.a(options);
        return (GlideRequest<TranscodeType>) this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable f_2<TranscodeType> requestListener) {
        super.a(requestListener);
        return (GlideRequest<TranscodeType>) this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return (GlideRequest<TranscodeType>) this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@Nullable String string) {
        super.a(string);
        return (GlideRequest<TranscodeType>) this;
    }
}
