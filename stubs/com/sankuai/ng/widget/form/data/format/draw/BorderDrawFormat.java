// Stand-in for the table-drawing widget library com.sankuai.ng.widget.form (not served by any registry):
// only the members the project calls, written from its callers.
package com.sankuai.ng.widget.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

/** Draws a fading shadow of the given size along the edge of the table's fixed part. */
public class BorderDrawFormat {
    /** Direction of a shadow right of the fixed columns. */
    public static final int HORIZONTAL = 0;
    private final int size;
    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** size in px; direction HORIZONTAL (right of fixed columns) or 1 (below fixed title rows). */
    public BorderDrawFormat(int size, int direction) {
        this.size = size;
        this.direction = direction;
    }

    /** Draws the shadow outside the edge of fixed, the fixed part's bounds. */
    public void draw(Canvas canvas, Rect fixed) {
        if (size <= 0) {
            return;
        }
        boolean horizontal = direction == HORIZONTAL;
        float x0 = horizontal ? fixed.right : fixed.left;
        float y0 = horizontal ? fixed.top : fixed.bottom;
        float x1 = horizontal ? x0 + size : fixed.right;
        float y1 = horizontal ? fixed.bottom : y0 + size;
        paint.setShader(new LinearGradient(x0, y0, horizontal ? x1 : x0, horizontal ? y0 : y1,
                0x33000000, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(x0, y0, x1, y1, paint);
    }
}
