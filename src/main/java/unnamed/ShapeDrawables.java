/*
 * Singleton helper that builds a filled oval drawable in a given color.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.jetbrains.annotations.NotNull;

public final class ShapeDrawables
{
    @NotNull
    public static final ShapeDrawables INSTANCE = new ShapeDrawables();

    private ShapeDrawables()
    {
    }

    @NotNull
    public final Drawable createOvalDrawable(int color)
    {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 1 is GradientDrawable.OVAL among the platform's shape constants.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }
}
