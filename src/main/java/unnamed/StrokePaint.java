/*
 * Holds stroke settings and copies them onto an Android Paint in applyTo. Width and colour left
 * unset fall back to shared static defaults, and applyTo always turns on anti-aliasing.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class StrokePaint {
    private static float defaultStrokeWidth = 1;
    private static int defaultColor = Color.parseColor("#e3e3e3");
    /**
     * A stroke width of -1 means unset, as does a colour never set, and the getters then return
     * the class defaults: width 1 and colour #e3e3e3.
     */
    private float strokeWidth = -1;
    private int color = -1;
    /**
     * A separate flag is needed because -1 is a real ARGB colour, opaque white, so it cannot mark
     * colour as unset.
     */
    private boolean colorSet;
    private PathEffect pathEffect = new PathEffect();
    private boolean fill;

    public void applyTo(Paint paint) {
        paint.setColor(getColor());
        paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(getStrokeWidth());
        paint.setAntiAlias(true);
        paint.setPathEffect(pathEffect);
    }

    public StrokePaint setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public StrokePaint setColor(int color) {
        this.color = color;
        this.colorSet = true;
        return this;
    }

    public int getColor() {
        return colorSet ? color : defaultColor;
    }

    public StrokePaint setFill(boolean fill) {
        this.fill = fill;
        return this;
    }

    public float getStrokeWidth() {
        // Only exactly -1 selects the default; 0 and other values pass through, and setting -1
        // restores the default.
        return strokeWidth == -1 ? defaultStrokeWidth : strokeWidth;
    }
}
