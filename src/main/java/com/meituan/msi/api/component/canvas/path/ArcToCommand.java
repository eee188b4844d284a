/*
 * Performs the same arc computation as the "arc" command but is registered under the name "arcTo".
 * It takes a dp center and radius, start and end angles in radians, and an optional direction
 * flag. The arc it appends is connected from the current point of the path.
 */
package com.meituan.msi.api.component.canvas.path;

import android.graphics.Path;
import android.graphics.RectF;

import com.meituan.msi.util.ScreenUtils;

public class ArcToCommand implements PathCommand {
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
            float ellipseTolerance = (float) (360.0 / (2 * Math.PI * radius));

            float arcDegree;
            // 第6个参数大于1时按逆时针方向绘制
            if (param.length > 5 && param[5] > 1) {
                // A reverse span of at least one full turn is clamped to exactly -360; for
                // example, start 720°, end 0°.
                if (arcStart - arcEnd >= 360) {
                    arcDegree = -360;
                } else {
                    float myArgStart = arcStart % 360;
                    float myArgEnd = arcEnd % 360;
                    if (myArgStart < 0) myArgStart += 360;
                    if (myArgEnd < 0) myArgEnd += 360;
                    // Start 45°, end 45° gives 45 - 45 - 360 = -360. Start 30°, end 300° gives 300
                    // - 30 - 360 = -90.
                    if (myArgEnd >= myArgStart) {
                        arcDegree = myArgEnd - myArgStart - 360;
                    } else {
                        arcDegree = myArgEnd - myArgStart;
                    }
                }
            } else {
                // A forward span of one turn or more, such as 0 to 2π radians (360°), is clamped
                // to 360.
                if (arcEnd - arcStart >= 360) {
                    arcDegree = 360;
                } else {
                    float myArgStart = arcStart % 360;
                    float myArgEnd = arcEnd % 360;
                    if (myArgStart < 0) myArgStart += 360;
                    if (myArgEnd < 0) myArgEnd += 360;
                    // Wrap-around case: start 350°, end 10° becomes 10 + 360 - 350 = 20.
                    if (myArgEnd < myArgStart) myArgEnd += 360;
                    arcDegree = myArgEnd - myArgStart;
                }
            }
            // Sweeps that are whole turns within the one-pixel tolerance go to the branch that
            // also calls addArc.
            if (arcDegree % 360 > ellipseTolerance || arcDegree % 360 < -ellipseTolerance) {
                path.arcTo(new RectF(arcLeft, arcTop, arcRight, arcBottom), arcStart, arcDegree, false);
            } else {
                // 近似整圆时同时调用 arcTo 和 addArc
                RectF oval = new RectF(arcLeft, arcTop, arcRight, arcBottom);
                path.arcTo(oval, arcStart, arcDegree, false);
                path.addArc(oval, arcStart, arcDegree);
            }
            return true;
        }
        // A null parameter array or one with fewer than five values returns false without drawing
        // anything.
        return false;
    }

    @Override
    public String getName() {
        return "arcTo";
    }
}
