/*
 * Starts a new contour at the (x, y) given as the first two dp values, converted to pixels,
 * without drawing anything. With fewer than two values, or a null path, it returns false and the
 * path is unchanged.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.meituan.msi.util.ScreenUtils;

public class MoveToCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        if (param != null && param.length >= 2) {
            path.moveTo(ScreenUtils.doubleArrayDpToPx(param, 0), ScreenUtils.doubleArrayDpToPx(param, 1));
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "moveTo";
    }
}
