/*
 * Adds a rectangle as its own clockwise contour from the dp values x, y, width and height,
 * converted to pixels. The right and bottom edges are x + w and y + h. For example, (10, 20, 30,
 * 40) px gives left 10, top 20, right 40 and bottom 60.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.meituan.msi.util.ScreenUtils;

public class RectCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        if (param != null && param.length >= 4) {
            float x = ScreenUtils.doubleArrayDpToPx(param, 0);
            float y = ScreenUtils.doubleArrayDpToPx(param, 1);
            float w = ScreenUtils.doubleArrayDpToPx(param, 2);
            float h = ScreenUtils.doubleArrayDpToPx(param, 3);
            path.addRect(x, y, x + w, y + h, Path.Direction.CW);
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "rect";
    }
}
