/*
 * Crops a bitmap to fill the requested size, drawing into a bitmap taken from the pool and handing
 * that bitmap back when the crop did not use it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class CenterCropTransform extends PooledBitmapTransformation {

    public CenterCropTransform(Context context) {
        super(context);
    }

    public CenterCropTransform(BitmapPool2 pool) {
        super(pool);
    }

    @Override
    public String getId() {
        return "CenterCrop.com.bumptech.glide.load.resource.bitmap";
    }

    @Override
    protected Bitmap transform(BitmapPool2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        // getConfig can return null, so ARGB_8888 is used for the pooled bitmap in that case.
        Bitmap.Config safeConfig = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool may return null, as the check below allows.
        Bitmap result = pool.get(outWidth, outHeight, safeConfig);
        Bitmap transformed = BitmapCropUtils.centerCrop(result, toTransform, outWidth, outHeight);
        // Give the reused bitmap back to the pool, or free it if the pool refuses it
        if (result != null && result != transformed && !pool.put(result)) {
            result.recycle();
        }
        return transformed;
    }
}
