/*
 * Appends a cubic Bézier curve from the current point. It reads six dp values as control point 1,
 * control point 2 and end point, each converted to pixels.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;

import com.meituan.msi.util.ScreenUtils;

public class BezierCurveCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        // Values after the sixth are ignored. With fewer than six values the path is unchanged and
        // the command returns false.
        if (param != null && param.length >= 6) {
            path.cubicTo(ScreenUtils.doubleArrayDpToPx(param, 0), ScreenUtils.doubleArrayDpToPx(param, 1), ScreenUtils.doubleArrayDpToPx(param, 2), ScreenUtils.doubleArrayDpToPx(param, 3), ScreenUtils.doubleArrayDpToPx(param, 4), ScreenUtils.doubleArrayDpToPx(param, 5));
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return "bezierCurveTo";
    }
}
