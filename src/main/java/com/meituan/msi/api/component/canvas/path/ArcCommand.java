/*
 * Appends a canvas-style arc to an Android Path from the parameters [cx, cy, radius, startAngle,
 * endAngle, optional direction flag]. Center and radius are in dp and the angles are in radians.
 * The angles are turned into degrees and a signed sweep is worked out in the chosen direction. The
 * arc is then joined to the current point with arcTo. A sweep within the tolerance of a whole
 * circle also gets addArc.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;
import android.graphics.RectF;

import com.meituan.msi.util.ScreenUtils;

public class ArcCommand implements PathCommand {
    @Override
    public boolean execute(final Path path, final double[] param) {
        if (path == null) return false;
        if (param != null && param.length >= 5) {
            float cx = ScreenUtils.doubleArrayDpToPx(param, 0);
            float cy = ScreenUtils.doubleArrayDpToPx(param, 1);
            float radius = ScreenUtils.doubleArrayDpToPx(param, 2);
            float arcLeft = cx - radius;
            float arcTop = cy - radius;
            float arcRight = cx + radius;
            float arcBottom = cy + radius;
            float arcStart = (float) Math.toDegrees(param[3]);
            float arcEnd = (float) Math.toDegrees(param[4]);
            // Degrees spanned by one pixel of arc length at this radius. For example, a radius of
            // 100 px gives 360/(2π·100) ≈ 0.57°. Sweeps whose remainder mod 360 lies within this
            // band are treated as a full circle or zero.
            float ellipseTolerance = (float) (360.0 / (2 * Math.PI * radius));
            float arcDegree;
            // 第6个参数大于1时按逆时针方向绘制
            if (param.length >= 6 && param[5] > 1) {
                if (arcStart - arcEnd >= 360) {
                    arcDegree = -360;
                } else {
                    // 统一arcEnd和arcStart到0～360区间后求差
                    float myArgStart = arcStart % 360;
                    float myArgEnd = arcEnd % 360;
                    if (myArgStart < 0) myArgStart += 360;
                    if (myArgEnd < 0) myArgEnd += 360;
                    // An equal or larger end means going backwards the long way. Start 0°, end 90°
                    // gives 90 - 0 - 360 = -270, and equal angles give -360. Start 90°, end 0°
                    // instead falls to the else branch and gives -90.
                    if (myArgEnd >= myArgStart) {
                        arcDegree = myArgEnd - myArgStart - 360;
                    } else {
                        arcDegree = myArgEnd - myArgStart;
                    }
                }
            } else {
                // Forward direction: start 270°, end 90° normalizes to 270 and 90, and the end is
                // lifted to 450, so the sweep is 180. Equal angles give 0.
                if (arcEnd - arcStart >= 360) {
                    arcDegree = 360;
                } else {
                    float myArgStart = arcStart % 360;
                    float myArgEnd = arcEnd % 360;
                    if (myArgStart < 0) myArgStart += 360;
                    if (myArgEnd < 0) myArgEnd += 360;
                    if (myArgEnd < myArgStart) myArgEnd += 360;
                    arcDegree = myArgEnd - myArgStart;
                }
            }
            // 处理边界情况
            if (arcDegree % 360 > ellipseTolerance || arcDegree % 360 < -ellipseTolerance) {
                path.arcTo(new RectF(arcLeft, arcTop, arcRight, arcBottom), arcStart, arcDegree, false);
            } else {
                // 近似整圆时同时调用 arcTo 和 addArc
                RectF oval = new RectF(arcLeft, arcTop, arcRight, arcBottom);
                path.arcTo(oval, arcStart, arcDegree, false);
                // addArc adds the same arc as its own new contour, after arcTo has already linked
                // the current point to the arc start.
                path.addArc(oval, arcStart, arcDegree);
            }
            return true;
        }
        // With fewer than five values the path is left unchanged.
        return false;
    }

    @Override
    public String getName() {
        return "arc";
    }
}
