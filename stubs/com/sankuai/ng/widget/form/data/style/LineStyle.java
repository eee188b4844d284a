// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

/** Width, colour and dash setting of the table's grid lines. */
public class LineStyle {
    private float width = 2f;
    private int color = Color.parseColor("#e6e6e6");
    private boolean dashed;

    public float getWidth() {
        return width;
    }

    public LineStyle setWidth(float width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public LineStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public boolean isDashed() {
        return dashed;
    }

    public LineStyle setDashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    /** Copies this style into the paint as a stroke. */
    public void fillPaint(Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
    }

    /** Shrunk name of setWidth, as the React Native table's styling code calls it. */
    public LineStyle a(float width) {
        return setWidth(width);
    }

    /** Shrunk name of setColor, as the React Native table's styling code calls it. */
    public LineStyle a(int color) {
        return setColor(color);
    }

    /** Shrunk name of setDashed, as the React Native table's styling code calls it. */
    public LineStyle a(boolean dashed) {
        return setDashed(dashed);
    }
}
