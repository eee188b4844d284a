/*
 * Turns a scale-type keyword into an ImageView.ScaleType.
 */
package unnamed;

import android.widget.ImageView;

import javax.annotation.Nullable;

public class ImageViewScaleTypes {

    public static ImageView.ScaleType parseScaleType(@Nullable String scaleType) {

        // The literal is the receiver of equals, so a null scaleType falls through to the default
        // without throwing.
        if ("contain".equals(scaleType)) {
            return ImageView.ScaleType.FIT_CENTER;
        } else if ("cover".equals(scaleType)) {
            return ImageView.ScaleType.CENTER_CROP;
        } else if ("stretch".equals(scaleType)) {
            return ImageView.ScaleType.FIT_XY;
        } else if ("center".equals(scaleType)) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        // Unknown strings and null map to CENTER_CROP, the same result as "cover".
        return defaultScaleType();
    }

    public static ImageView.ScaleType defaultScaleType() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
