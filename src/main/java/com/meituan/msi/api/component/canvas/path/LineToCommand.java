/*
 * Adds a straight line from the current point to the (x, y) given as the first two dp values,
 * converted to pixels. With fewer than two values, or a null path, the path is unchanged and it
 * returns false.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.meituan.msi.util.ScreenUtils;

public class LineToCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        if (param != null && param.length >= 2) {
            path.lineTo(ScreenUtils.doubleArrayDpToPx(param, 0), ScreenUtils.doubleArrayDpToPx(param, 1));
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "lineTo";
    }
}
