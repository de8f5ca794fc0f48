package com.mitezo.news.manager.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.c.b.q;
import com.bumptech.glide.c.d.e.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.g_2;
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
     * Caches with strategy q.d and uses no placeholder or default options.
     */
    public static void loadGif(Context context, String url, ImageView target) {
        GlideRequest<c_2> request = GlideApp.with(context).d().a(url);
        request.diskCacheStrategy(q.d);
        request.a(target);
    }

    /**
     * 使用默认配置加载图片
     * @param context     上下文
     * @param url         图片url
     * @param target      目标view
     * @param placeholder 未使用
     */
    public static void loadImageSized(Context context, String url, ImageView target, int placeholder) {
        // placeholder is ignored; defaultOptions supplies ic_placeholder.
        e_2.b(context).a(url).a(defaultOptions()).a(target);
    }
    
    public static void loadRoundedCorners(Context context, String url, int radius, ImageView target, boolean animate) {
        g_2 options = new g_2().a(true).a(new RoundedCorners(target.getContext(), radius)).
                b(R.drawable.ic_placeholder).a(R.drawable.ic_placeholder);
        // options.c() is applied only when animate is false, and its return value is discarded.
        if (!animate) {
            options.c();
        }

        e_2.b(context).a(url).a(options).a(target);
        updatePlaybackState(context);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircle(Context context, String url, ImageView target) {
        // Only this entry checks context; the others pass it straight to Glide.
        if (context == null) return;

        e_2.b(context).a(url).a(circleOptions()).a(target);
        updatePlaybackState(context);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleSized(Context context, String url, ImageView target, int size) {
        e_2.b(context).a(url).a(circleOptions()).a(target);
        updatePlaybackState(context);
    }

    /**
     * 开启了仅WiFi下载图片且当前不是WiFi时暂停图片请求，否则恢复
     */
    public static void updatePlaybackState(Context context) {
        // Pausing stops all requests for this context, not just the one that was just queued.
        if (PreferenceStore.getInstance().getBoolean("key_wifi_down_setting", false) &&
                NetworkUtils.getNetworkType(MyApplication.gContext) != NetworkUtils.NetworkType.WIFI) {
            e_2.b(context).onStop();
        } else {
            e_2.b(context).onStart();
        }
    }

    public static g_2 defaultOptions() {
        g_2 options;
        options = new g_2();
        options = options.c().a(true).b(R.drawable.ic_placeholder).a(R.drawable.ic_placeholder);
        return options;
    }
    public static g_2 circleOptions() {
        g_2 options;
        options = new g_2();
        // Circle images use ic_photo_icon, while other loads use ic_placeholder.
        options = options.c().a(true).a(new CircleCrop())
                .b(R.drawable.ic_photo_icon).a(R.drawable.ic_photo_icon);
        return options;
    }
}
