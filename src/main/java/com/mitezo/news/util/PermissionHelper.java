/*
 * Checks Android runtime permissions and, when they are missing, asks for them through Dexter.
 * Each request method returns true when nothing has to be asked: on API levels below 23, where
 * permissions are granted at install, or when all needed permissions are already held. It returns
 * false after launching a Dexter request, whose outcome then arrives only through the listener
 * passed in. All checks and requests use the static activity set by the latest getInstance call.
 */
package com.mitezo.news.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.protocol.SampleErrorListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

public class PermissionHelper {

    /**
     * The activity is static and is replaced by the activity passed to each call of
     * getInstance.
     */
    static BaseActivity activity;
    private static PermissionHelper instance;

    private PermissionHelper(BaseActivity activity) {
        PermissionHelper.activity = activity;
    }

    /**
     * The single instance is created on the first call. Every call, the first included, rebinds
     * the shared activity, so later checks use the most recent caller's activity.
     */
    public static PermissionHelper getInstance(BaseActivity a) {
        if (instance == null) {
            instance = new PermissionHelper(a);
        }
        activity = a;
        return instance;
    }

    /**
     * 请求存储的权限
     * @param listener 权限监听
     * @return true: 已经有权限不用申请
     */
    public boolean requestStoragePermission(PermissionListener listener) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        //检测存储权限有没有打开
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The check and the request are both for WRITE permission.
            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(listener)
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();

            // Returning false tells the caller to wait for the listener rather than proceed.
            return false;
        } else {
            return true;
        }

    }

    /**
     * Chooses the request by which of storage and camera are missing. Both missing go to listener1
     * in one multi-permission request, storage alone goes to errorListener1, and camera alone goes
     * to errorListener2. Neither missing returns true. The first branch needs both to be missing,
     * so with one granted a later branch asks for the other alone.
     */
    public boolean requestPermissions(
            MultiplePermissionsListener listener1,
            PermissionListener errorListener1,
            PermissionListener errorListener2
    ) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        //检测存储权限和摄像头权限有没有打开
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                &&
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            // onSameThread asks Dexter to deliver the listener callbacks on the thread that called
            // check. withErrorListener hands Dexter's request errors to SampleErrorListener.
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    )
                    .withListener(listener1)
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();
            return false;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(errorListener1)
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();

            return false;
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(errorListener2)
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();

            return false;
        } else {
            return true;
        }
    }

    /**
     * Same pattern as requestStoragePermission, but for the camera only.
     */
    public boolean requestCameraPermission(PermissionListener listener) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        //检测摄像头权限有没有打开
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(listener)
                    .withErrorListener(new SampleErrorListener())
                    .onSameThread()
                    .check();

            return false;
        } else {
            return true;
        }

    }

    /**
     * Asks Dexter for all three permissions even when only one is missing, and reports through the
     * single listener.
     */
    public boolean requestAllPermissions(MultiplePermissionsListener lis) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // A request is made when any of the three permissions is missing. The method returns
        // true only when all of them are granted.
        if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)  ||
                (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .withListener(lis).check();
            return false;
        } else {
            return true;
        }
    }
}
