// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.style;

import android.graphics.Color;
import android.graphics.Paint;

/** Text colour, size and alignment of one kind of table text. */
public class TextStyle {
    private int color = Color.parseColor("#636363");
    private int textSize = 36;
    private Paint.Align align = Paint.Align.CENTER;

    /** Copies this style into the paint. */
    public void fillPaint(Paint paint) {
        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getColor() {
        return color;
    }

    public TextStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public TextStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public Paint.Align getAlign() {
        return align;
    }

    public TextStyle setAlign(Paint.Align align) {
        this.align = align;
        return this;
    }

    /** Same as setColor: the text colour. */
    public TextStyle setTextColor(int color) {
        return setColor(color);
    }

    /** Shrunk name of setAlign, as the React Native table's styling code calls it. */
    public TextStyle a(Paint.Align align) {
        return setAlign(align);
    }

    /** Shrunk name of setTextSize, as the React Native table's styling code calls it. */
    public TextStyle a(int textSize) {
        return setTextSize(textSize);
    }

    /** Shrunk name of setColor, as the React Native table's styling code calls it. */
    public TextStyle b(int color) {
        return setColor(color);
    }
}
