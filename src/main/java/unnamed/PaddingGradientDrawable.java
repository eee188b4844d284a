/*
 * GradientDrawable whose padding is handled by the framework on Android Q and later, where
 * GradientDrawable supports setPadding, and by a private rectangle on older versions.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

public class PaddingGradientDrawable extends GradientDrawable {
    private final Rect paddingRect = new Rect();


    @Override
    public boolean getPadding(Rect padding) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return super.getPadding(padding);
        } else {
            if (this.paddingRect != null) {
                // Below Q the stored rectangle is reported with true, even when it is all zeros.
                padding.set(this.paddingRect);
                return true;
            } else {
                padding.set(0, 0, 0, 0);
                return false;
            }
        }

    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setPadding(left, top, right, bottom);
        } else {
            paddingRect.set(left, top, right, bottom);
            // Invalidate so the new padding is picked up on the next redraw.
            this.invalidateSelf();
        }
    }
}
