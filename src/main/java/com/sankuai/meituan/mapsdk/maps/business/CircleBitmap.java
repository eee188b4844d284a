/*
 * Renders a circle filled with one color into a new square ARGB_8888 bitmap.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleBitmap {

    private static final String TAG = "a";

    public CircleBitmap() {
    }

    /**
     * The bitmap side is twice the radius. For radius 10 it is 20x20, and the circle is centred at
     * (10,10), touching all four edges.
     */
    public static Bitmap createCircleBitmap(int color, int radius) {
        Paint p = new Paint(1);
        p.setColor(color);
        int width = radius * 2;
        int height = radius * 2;
        Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(localBitmap);
        canvas.drawCircle((float) radius, (float) radius, (float) radius, p);
        return localBitmap;
    }
}
