/*
 * Static helpers that load images into ImageViews through Glide with the app's placeholder, error
 * and caching options. The plain, rounded and circular loads share one pattern: build
 * RequestOptions, load the URL, apply the options, then into the view. The rounded and circle
 * loads then call updatePlaybackState. It pauses or resumes the context's Glide requests according
 * to the Wi-Fi-only image setting and the current network type. loadGif uses GlideApp so it can
 * set a disk cache strategy on a GlideRequest.
 */
package com.mitezo.news.manager.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.news.MyApplication;
import com.mitezo.news.R;
import com.mitezo.news.util.NetworkUtils;
import com.mitezo.news.util.PreferenceStore;

/**
 * 图片下载辅助类
 */
public class ImageLoader {

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView target) {
        loadImageSized(context, url, target, R.drawable.ic_placeholder);
    }

    /**
     * Caches with strategy DiskCacheStrategy.RESOURCE and uses no placeholder or default options.
     */
    public static void loadGif(Context context, String url, ImageView target) {
        GlideRequest<GifDrawable> request = GlideApp.with(context).asGif().load(url);
        // GlideRequest.diskCacheStrategy stores the strategy in the builder's options, so its
        // return value is not needed before into.
        request.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request.into(target);
    }

    /**
     * 使用默认配置加载图片
     * @param context     上下文
     * @param url         图片url
     * @param target      目标view
     * @param placeholder 未使用
     */
    public static void loadImageSized(Context context, String url, ImageView target, int placeholder) {
        Glide.with(context).load(url).apply(defaultOptions()).into(target);
    }
    
    public static void loadRoundedCorners(Context context, String url, int radius, ImageView target, boolean animate) {
        // skipMemoryCache makes each load decode again rather than reuse a memory-cached bitmap.
        // The radius is in dp and RoundedCorners converts it to pixels.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).transform(new RoundedCorners(target.getContext(), radius)).
                placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
        // options.dontAnimate() is applied only when animate is false, and its return value is discarded.
        if (!animate) {
            options.dontAnimate();
        }

        Glide.with(context).load(url).apply(options).into(target);
        // Runs after into, so the request just queued is covered by the pause or resume.
        updatePlaybackState(context);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircle(Context context, String url, ImageView target) {
        // A null context returns early, because Glide.with needs a context.
        if (context == null) return;

        Glide.with(context).load(url).apply(circleOptions()).into(target);
        updatePlaybackState(context);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleSized(Context context, String url, ImageView target, int size) {
        Glide.with(context).load(url).apply(circleOptions()).into(target);
        updatePlaybackState(context);
    }

    /**
     * 开启了仅WiFi下载图片且当前不是WiFi时暂停图片请求，否则恢复
     */
    public static void updatePlaybackState(Context context) {
        // Pauses only when both conditions hold: the Wi-Fi-only setting is on and the network is
        // not Wi-Fi. With the setting on over mobile data requests stop; with the setting off they
        // are always resumed. The network check uses the application context, not the argument.
        if (PreferenceStore.getInstance().getBoolean("key_wifi_down_setting", false) &&
                NetworkUtils.getNetworkType(MyApplication.gContext) != NetworkUtils.NetworkType.WIFI) {
            // onStop and onStart act on the RequestManager for this context, pausing or resuming
            // all its requests, not just the last one.
            Glide.with(context).onStop();
        } else {
            Glide.with(context).onStart();
        }
    }

    public static RequestOptions defaultOptions() {
        RequestOptions options;
        options = new RequestOptions();
        // Each call builds a new options object, so a caller may change the result without
        // affecting other loads.
        options = options.dontAnimate().skipMemoryCache(true).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
        return options;
    }
    public static RequestOptions circleOptions() {
        RequestOptions options;
        options = new RequestOptions();
        // Circle loads use a different placeholder and error image from the other helpers.
        options = options.dontAnimate().skipMemoryCache(true).transform(new CircleCrop())
                .placeholder(R.drawable.ic_photo_icon).error(R.drawable.ic_photo_icon);
        return options;
    }
}
