/*
 * Path operation named "arc" that appends a circular arc to an Android Path, converting angles
 * from radians to degrees and working out a sweep for the chosen direction. Returns false without
 * touching the path when the path is null or fewer than five parameters are given.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

public class SvgArcCommand implements PathOperation {

    private static final String METHOD_NAME = "arc";

    @Override
    public String getMethod() {
        return METHOD_NAME;
    }

    // 0,1,2 -> x,y,r
    // 3:startAngle, 4: endAngle,
    // 5: anticlockwise, greater than 1 true, other false;
    @Override
    public boolean apply(Path path, double[] params) {
        if (path == null) {
            return false;
        }
        if (params == null || params.length < 5) {
            return false;
        }

        float x = ScreenUtils2.getDpValue(params, 0);
        float y = ScreenUtils2.getDpValue(params, 1);
        float r = ScreenUtils2.getDpValue(params, 2);
        float left = x - r;
        float top = y - r;
        float right = x + r;
        float bottom = y + r;
        float startAngle = (float) Math.toDegrees(params[3]);
        float endAngle = (float) Math.toDegrees(params[4]);
        // Degrees covered by one unit of arc length; r = 10 gives about 5.73.
        double perimeterPerDegree = 360.0 / (2 * Math.PI * r);
        float sweepAngle;
        float optimizedAngle = (float) perimeterPerDegree;
        if (params.length >= 6 && params[5] > 1) {
            // A start at least 360 degrees beyond the end becomes one full reverse circle.
            if (startAngle - endAngle >= 360.0f) {
                sweepAngle = -360.0f;
            } else {
                float wrapStartAngle = (startAngle % 360.0f);
                float wrapEndAngle = (endAngle % 360.0f);
                wrapStartAngle = wrapStartAngle < 0 ? wrapStartAngle + 360.0f : wrapStartAngle;
                wrapEndAngle = wrapEndAngle < 0 ? wrapEndAngle + 360.0f : wrapEndAngle;
                // Sweep lies in [-360, 0): start 10°, end 350° gives 350 - 10 - 360 = -20; equal
                // angles give -360.
                sweepAngle = wrapEndAngle < wrapStartAngle ? (wrapEndAngle - wrapStartAngle) : wrapEndAngle - wrapStartAngle - 360.0f;
            }
        } else {
            if (endAngle - startAngle >= 360.0f) {
                sweepAngle = 360.0f;
            } else {
                float wrapStartAngle = (startAngle % 360.0f);
                float wrapEndAngle = (endAngle % 360.0f);
                wrapStartAngle = wrapStartAngle < 0 ? wrapStartAngle + 360.0f : wrapStartAngle;
                wrapEndAngle = wrapEndAngle < 0 ? wrapEndAngle + 360.0f : wrapEndAngle;
                // Not anticlockwise: start 350°, end 10° lifts the end to 370° for a sweep of 20;
                // equal angles give 0.
                wrapEndAngle = wrapEndAngle >= wrapStartAngle ? wrapEndAngle : wrapEndAngle + 360.0f;
                sweepAngle = (wrapEndAngle - wrapStartAngle);
            }
        }
        // A full ±360 sweep yields 0 here, so it takes the second branch.
        float currentStep = sweepAngle % 360.0f;
        if (currentStep > optimizedAngle || currentStep < -optimizedAngle) {
            path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
        } else {
            path.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, false);
            // Sweeps within one unit of arc length, including full circles, also get the arc added
            // as a separate contour.
            path.addArc(new RectF(left, top, right, bottom), startAngle, sweepAngle);
        }
        return true;
    }
}
