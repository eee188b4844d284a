package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a rectangle background (one colour or a left-to-right gradient, with round corners) and
 * sets it on a view, e.g. ShapeBuilder.create().solidColor(c).cornerRadius(r).applyTo(view).
 */
public class ShapeBuilder {

    private final GradientDrawable drawable = new GradientDrawable();

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    public ShapeBuilder solidColor(int color) {
        drawable.setColor(color);
        return this;
    }

    public ShapeBuilder gradientColors(int startColor, int endColor) {
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable.setColors(new int[]{startColor, endColor});
        return this;
    }

    public ShapeBuilder cornerRadius(float radius) {
        drawable.setCornerRadius(radius);
        return this;
    }

    /**
     * A null view is left alone.
     */
    public void applyTo(View view) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
