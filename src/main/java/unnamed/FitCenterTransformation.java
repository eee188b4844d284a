/*
 * A bitmap transformation that fits the bitmap centered within the width and height held by the
 * base class, drawing bitmaps from Glide's shared pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

public class FitCenterTransformation extends BaseTransformation {
    public FitCenterTransformation(Context context) {
        super(context);
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        return BitmapTransformUtils.fitCenter(bitmap, GlideUtil.getBitmapPool(), this.width, this.height);
    }

    @Override
    public String key() {
        // Fixed key string, the same for every instance whatever its width and height.
        return "FitCenter.com.bumptech.glide.load.resource.bitmap";
    }
}
