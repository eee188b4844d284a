/*
 * Glide bitmap transformation that redraws each loaded image at its own size with rounded corners
 * of one fixed radius. The radius is given in dp and converted to pixels once in the constructor,
 * and the cache id embeds that pixel value.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {

    private final float radiusPx;

    public RoundedCornersTransformation(Context context, int cornersRadius) {
        super(context);
        // Uses the system display density, e.g. 4 dp at density 2.0 gives 8 px.
        radiusPx = cornersRadius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result keeps the source size.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(@NonNull BitmapPool pool,  Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // Reuses a pooled ARGB_8888 bitmap of matching size when available, else allocates one.
        Bitmap newBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        if (newBitmap == null) {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        // The clamped shader fills the rounded rectangle with the source; anti-aliasing smooths
        // corner edges.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint);
        return newBitmap;
    }

    @Override
    public String getId() {
        // An 8.0 px radius appends 8 to the class name, so each radius caches separately.
        return this.getClass().getName() + Math.round(radiusPx);
    }
}
