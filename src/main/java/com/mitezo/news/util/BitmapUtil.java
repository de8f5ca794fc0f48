/*
 * Writes bitmaps to files and registers them with the system gallery, decodes large images
 * downsampled, and straightens photos by their EXIF orientation. fixOrientation chains the other
 * steps: decodeSampledBitmap reads a reduced copy, rotateBitmap turns it, and saveBitmapToTempFile
 * writes it to a new file and recycles it. The caller therefore gets a path rather than a bitmap,
 * and the source image file is left as it was.
 */
package com.mitezo.news.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.mitezo.news.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtil {
    public final static String externalStorageDir    = Environment.getExternalStorageDirectory().getPath();

    static Bitmap              cachedBitmap = null;

    /**
     * Returns the written path on success. Returns an empty string when the bitmap is null or when
     * compressing or writing fails. The gallery insert and the media scan broadcast run after the
     * write whatever its outcome, and both go through MyApplication.gContext, which must already
     * be set.
     */
    public static String saveBitmap(Bitmap bitmap, String spath, int quality, Bitmap.CompressFormat format, String description) {
        if (bitmap == null) {
            return "";
        }
        boolean isSavedSuccess = false;
        File file = new File(spath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            boolean compressed = bitmap.compress(format, quality, fos);
            fos.close();
            isSavedSuccess = compressed;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            MediaStore.Images.Media.insertImage(MyApplication.gContext.getContentResolver(), file.getAbsolutePath(), description, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Intent send = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + spath));
        MyApplication.gContext.sendBroadcast(send);
        return isSavedSuccess ? file.getPath() : "";
    }

    /**
     * 按最长边约1024像素的比例采样解码图片
     *
     * @param path 图片路径
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(String path) {
        // First pass: with inJustDecodeBounds set, decodeFile fills only outWidth and outHeight
        // without allocating pixels, so the size is read cheaply.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int ow = options.outWidth;
        int oh = options.outHeight;
        final int maxSize = 1024;
        int inSampleSize = 1;
        // The longer side picks the divisor, and square images take the first branch. The sample
        // size is that side divided by 1024, truncated, plus one: 1024 stays 1 because no branch
        // is taken, 1025 gives 2, and 3000x2000 gives 3.
        if (ow >= oh && ow > maxSize) {
            inSampleSize = (int) (ow / (float) 1024) + 1;
        } else if (ow < oh && oh > maxSize) {
            inSampleSize = (int) (oh / (float) 1024) + 1;
        }
        options.inSampleSize = inSampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // 根据计算的SampleSize，得到压缩后图片
        return BitmapFactory.decodeFile(path, options);
    }

    public static String fixOrientation(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        // Stays 0 when the EXIF data cannot be read or holds anything other than the three plain
        // rotations, so mirrored orientations are not turned.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (degree) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
        }
        Bitmap bit = decodeSampledBitmap(path);
        bit = rotateBitmap(degree, bit);
        return saveBitmapToTempFile(bit);
    }

    /**
     * Compresses the bitmap into a new file named from the current time and returns its path, or
     * null on any exception. The finally block recycles the bitmap even on success, so callers
     * must not use it afterwards.
     */
    public static String saveBitmapToTempFile(Bitmap bit) {
        File f = FileUtil.createFile(8, System.currentTimeMillis() + ".jpg");
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f.getPath());
            bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
            return f.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bit != null) {
                    bit.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns a copy turned by degree, so 800x600 at 90 becomes 600x800, and recycles the input
     * when a copy was made. At 0, or when the copy runs out of memory, the input itself comes back
     * unrotated.
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (resizedBitmap == null) {
            resizedBitmap = bitmap;
        }
        if (bitmap != resizedBitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

}
