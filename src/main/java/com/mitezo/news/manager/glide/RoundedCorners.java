/*
 * Glide bitmap transformation that centre-crops the source to the requested size. It then paints
 * the result through a shader inside a rounded rectangle, leaving the corners transparent. The
 * corner radius is given in dp at construction and stored in pixels.
 */
package com.mitezo.news.manager.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Center-crops the bitmap and draws it with rounded corners
 */
public class RoundedCorners extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    
    /**
     * Per instance, so each transformation keeps the radius it was constructed with.
     */
    private float radius = 0.0F;
    
    public RoundedCorners(Context context, int radius) {
        super();
        // Converts dp to pixels with the system display density; for example, radius 8 at density
        // 2.0 gives 16 pixels.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }
    
    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The centre-crop runs first, so the corner radius applies to the final outWidth by
        // outHeight bitmap rather than to the original image.
        return cropRoundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }
    
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        
    }

    private Bitmap cropRoundedCorners(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // Falls back to a newly created bitmap of the same size when the pool supplies none.
        if (result == null) result = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, 
                BitmapShader.TileMode.CLAMP, 
                BitmapShader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap, so only the four corners fall outside the drawn
        // shape.
        RectF rect = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }
}
