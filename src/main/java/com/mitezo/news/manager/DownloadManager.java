package com.mitezo.news.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

/**
 * 应用下载管理类：把下载交给系统下载服务，下载进度和完成在通知栏显示
 */
public class DownloadManager {

    private static DownloadManager instance;
    private final Context context;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy singleton without synchronization; keeps the application context only.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * 下载到公共下载目录，文件名为 name.apk（name 为空时用链接的最后一段）
     *
     * @return 系统下载服务给出的下载 id
     */
    public long download(String url, String name) {
        Uri uri = Uri.parse(url);
        String fileName = TextUtils.isEmpty(name) ? uri.getLastPathSegment() : name + ".apk";
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);
        request.setTitle(TextUtils.isEmpty(name) ? fileName : name);
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        android.app.DownloadManager manager =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
