/*
 * Bitmap converter whose toBitmap returns the given Bitmap itself, unchanged.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPassthroughTransformer extends BitmapConverter<Bitmap> {
    @Override
    protected Bitmap toBitmap(Bitmap bitmap) {
        return bitmap;
    }
}
