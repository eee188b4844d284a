/*
 * Extension helpers for TextView and View. Each drawable helper sizes a drawable from dimension
 * resources and installs it as the only compound drawable: the left slot for the start variants,
 * the right slot for the end variants. Any other compound drawables are cleared. setVisible
 * switches a view between visible and gone.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewDrawableKt {
    public static final void setStartDrawableRes(@NotNull TextView $this$setStartDrawableRes, @DrawableRes int resId, @DimenRes int sizeId) {
        Intrinsics.checkNotNullParameter($this$setStartDrawableRes, "<this>");
        // A null drawable still reaches setCompoundDrawables, leaving the view with no compound
        // drawables.
        Drawable startDrawable = ColorCompat.getDrawable($this$setStartDrawableRes.getContext(), resId);
        // One pixel size for both sides makes the bounds square; a 16dp dimension at density 2
        // gives bounds 0,0,32,32.
        int width = $this$setStartDrawableRes.getResources().getDimensionPixelOffset(sizeId);
        if (startDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // before it shows at the chosen size.
            startDrawable.setBounds(0, 0, width, width);
        }

        $this$setStartDrawableRes.setCompoundDrawables(startDrawable, null, null, null);
    }

    public static final void setStartDrawable(@NotNull TextView $this$setStartDrawable, @NotNull Drawable drawable, @DimenRes int sizeId) {
        Intrinsics.checkNotNullParameter($this$setStartDrawable, "<this>");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        int width = $this$setStartDrawable.getResources().getDimensionPixelOffset(sizeId);
        // The bounds are set on the passed drawable itself.
        drawable.setBounds(0, 0, width, width);
        $this$setStartDrawable.setCompoundDrawables(drawable, null, null, null);
    }

    public static final void setEndDrawableRes(@NotNull TextView $this$setEndDrawableRes, @DrawableRes int resId, @DimenRes int sizeId) {
        Intrinsics.checkNotNullParameter($this$setEndDrawableRes, "<this>");
        Drawable endDrawable = ColorCompat.getDrawable($this$setEndDrawableRes.getContext(), resId);
        int width = $this$setEndDrawableRes.getResources().getDimensionPixelOffset(sizeId);
        if (endDrawable != null) {
            endDrawable.setBounds(0, 0, width, width);
        }

        $this$setEndDrawableRes.setCompoundDrawables(null, null, endDrawable, null);
    }

    public static final void setEndDrawableWithSize(@NotNull TextView $this$setEndDrawableWithSize, @DrawableRes int resId, @DimenRes int widthId, @DimenRes int heightId) {
        Intrinsics.checkNotNullParameter($this$setEndDrawableWithSize, "<this>");
        Drawable endDrawable = ColorCompat.getDrawable($this$setEndDrawableWithSize.getContext(), resId);
        if (endDrawable != null) {
            // Width and height come from separate resources, so this variant need not be square.
            endDrawable.setBounds(0, 0, $this$setEndDrawableWithSize.getResources().getDimensionPixelOffset(widthId), $this$setEndDrawableWithSize.getResources().getDimensionPixelOffset(heightId));
        }

        $this$setEndDrawableWithSize.setCompoundDrawables(null, null, endDrawable, null);
    }

    public static final void setVisible(@NotNull View $this$setVisible, boolean isVisible) {
        Intrinsics.checkNotNullParameter($this$setVisible, "<this>");
        // 0 and 8 are View.VISIBLE and View.GONE, so false removes the view from layout instead of
        // just hiding it.
        $this$setVisible.setVisibility(isVisible ? 0 : 8);
    }
}
