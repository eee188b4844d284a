/*
 * Bitmap transformation that scales an image to the requested output size with
 * BitmapScaler.fitCenter, drawing bitmaps from a pool given directly or through the Context
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class FitCenterTransformation extends BaseBitmapTransform {
    public FitCenterTransformation(Context context) {
        super(context);
    }

    public FitCenterTransformation(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        return BitmapScaler.fitCenter(bitmap, bitmapPool, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // A constant id, so every instance reports the same identifier.
        return "FitCenter.com.bumptech.glide.load.resource.bitmap";
    }
}
