/*
 * Appends a quadratic Bézier curve from the current point using four dp values: the control point,
 * then the end point, converted to pixels. With fewer than four values or a null path it returns
 * false and adds nothing.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.meituan.msi.util.ScreenUtils;

public class QuadraticCurveCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        if (param != null && param.length >= 4) {
            path.quadTo(ScreenUtils.doubleArrayDpToPx(param, 0), ScreenUtils.doubleArrayDpToPx(param, 1), ScreenUtils.doubleArrayDpToPx(param, 2), ScreenUtils.doubleArrayDpToPx(param, 3));
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "quadraticCurveTo";
    }
}
