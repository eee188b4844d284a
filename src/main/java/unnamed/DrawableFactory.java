/*
 * Builds a new RoundedBitmapDrawable21 on every call from the given resources and an optional
 * bitmap.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class DrawableFactory {
    @NonNull
    public static RoundedDrawableBase create(@NonNull Resources resources, @Nullable Bitmap bitmap) {
        return new RoundedBitmapDrawable21(resources, bitmap);
    }
}
