package com.mitezo.news.manager.glide;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Entry point that returns this application's {@link GlideRequests}.
 */
public final class GlideApp {

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast holds only when the library's request manager factory produces GlideRequests.
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }
}
