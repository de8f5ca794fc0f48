package com.mitezo.news.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.mitezo.news.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件与目录工具类
 *
 * 目录类型：2 日志，8 图片（拍照、保存的图片、图片缓存），32 网页缓存，其他值为应用根目录
 */
public class FileUtil {

    /**
     * 外部存储是否已挂载可写
     */
    public static boolean isStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 取该类型的目录，不存在时创建；外部存储不可用时放在应用内部目录下
     */
    public static File getDir(int type) {
        Context context = MyApplication.gContext;
        File root = isStorageAvailable() ? context.getExternalFilesDir(null) : null;
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir;
        switch (type) {
            case 2:
                dir = new File(root, "log");
                break;
            case 8:
                dir = new File(root, "image");
                break;
            case 32:
                dir = new File(root, "webcache");
                break;
            default:
                dir = root;
                break;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getDirPath(int type) {
        return getDir(type).getAbsolutePath();
    }

    /**
     * 在该类型的目录下建一个文件（已存在时直接返回）
     *
     * @return 该文件，建不了时为 null
     */
    public static File createFile(int type, String name) {
        File file = new File(getDir(type), name);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            Logger.logError(e);
            return null;
        }
    }

    /**
     * 把图片以 JPEG 存到图片目录，文件名取 name 的最后一段（可以是图片地址）
     *
     * @return 保存后的路径，失败时为 null
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        String fileName = name == null ? "" : name;
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        if (!fileName.contains(".")) {
            fileName = fileName + ".jpg";
        }
        File file = new File(getDir(8), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logError(e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.logError(e);
                }
            }
        }
    }

    /**
     * 删除目录及其中的全部文件
     */
    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }
}
