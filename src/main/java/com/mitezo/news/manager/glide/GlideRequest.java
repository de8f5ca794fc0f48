/*
 * RequestBuilder subclass whose overrides return GlideRequest, so chains started from
 * GlideRequests keep this type. Most methods call the base builder for its effect and then return
 * this. diskCacheStrategy is the exception: it replaces the builder's requestOptions with a
 * GlideOptions that carries the new strategy.
 */
package com.mitezo.news.manager.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestBuilder} subclass for this application, created by {@link GlideRequests}. Its overrides
 * keep the return type as {@code GlideRequest} so that calls can be chained.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    
    /**
     * Package-private constructor; instances come from GlideRequests.as(Class).
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // The cast relies on the base listener returning this builder.
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // Raw cast; the clone has the runtime class GlideRequest.
        return (GlideRequest) super.clone();
    }
    
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // If the mutable options are already GlideOptions, the strategy is set on them directly.
        // Otherwise the current options are first copied into a new GlideOptions with apply, so
        // earlier settings in the chain are kept and only the strategy changes.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new GlideOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        // Returns the builder, not the options. The new options live in the requestOptions field,
        // which is what into will use.
        return this;
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The base result is discarded and this builder is returned, since the base apply acts on
        // the same builder.
        super.apply(options);
        return (GlideRequest) this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        super.transition(options);
        return this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        super.addListener(requestListener);
        return this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // load only records the model; nothing is fetched until into is called.
        super.load(model);
        return this;
    }
    
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        super.load(string);
        return this;
    }
}
