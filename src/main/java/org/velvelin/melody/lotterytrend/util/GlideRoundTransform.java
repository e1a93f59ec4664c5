/*
 * Glide calls transform with the loaded bitmap. It paints that bitmap through a shader into a
 * same-sized ARGB_8888 bitmap, inside a rounded rectangle, so the corners stay transparent. The
 * pixel radius is fixed once in the constructor from the density, and getId folds it into Glide's
 * cache key.
 */
package org.velvelin.melody.lotterytrend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that draws the image with rounded corners. The radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Example: 8 dp at density 3.0 gives a 24-pixel radius.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // Works at the source size; outWidth and outHeight are not used for the result.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Reuses a pooled bitmap of the same size when Glide has one.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP only matters outside the bitmap's bounds, which the rectangle never reaches
        // because it matches the bitmap's size.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * Glide caches transformed images by this id, so it includes the radius.
     */
    @Override
    public String getId() {
        // Example: a radius of 24.0 gives the class name followed by 24, so transforms with
        // different radii are cached apart.
        return getClass().getName() + Math.round(radius);
    }
}
