/*
 * Plain mutable style record for a chart line: label, axis form, width, circle radius, dash effect
 * and a colour.
 */
package unnamed;

import android.graphics.DashPathEffect;

public class LineDataStyle {
    /**
     * Defaults are NaN width and radius, no dash, the DEFAULT form, a fixed colour and a null
     * label. NaN compares false with everything, so test for it with Float.isNaN.
     */
    public LineDataStyle() {
        this.axisDependency = LegendSettings.Form.DEFAULT;
        this.lineWidth = Float.NaN;
        this.circleRadius = Float.NaN;
        this.dashPathEffect = null;
        this.color = 1122867;
    }


    public LineDataStyle(String label, LegendSettings.Form axisDependency, float lineWidth,  float circleRadius, DashPathEffect dashPathEffect, int circleHoleColor) {
        this.axisDependency = LegendSettings.Form.DEFAULT;
        this.lineWidth = Float.NaN;
        this.circleRadius = Float.NaN;
        this.dashPathEffect = null;
        this.color = 1122867;
        this.label = label;
        this.axisDependency = axisDependency;
        this.lineWidth = lineWidth;
        this.circleRadius = circleRadius;
        this.dashPathEffect = dashPathEffect;
        // circleHoleColor is stored in color, overwriting the default set above.
        this.color = circleHoleColor;
    }

    public String label;
    public LegendSettings.Form axisDependency;
    public float lineWidth;
    public float circleRadius;
    public DashPathEffect dashPathEffect;
    public int color;
}
