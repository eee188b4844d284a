/*
 * Draws a circular arc or pie wedge on an Android Canvas from a JSON parameter list of centre x,
 * centre y, radius, start angle and sweep angle, using the stroke paint held in the shared canvas
 * context.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.google.gson.JsonArray;

public class ArcShapeParser implements CanvasCommand {
    @Override
    public final String getMethod() {
        return "arc";
    }

    @Override
    public final boolean execute(CanvasContext state, Canvas canvas, JsonArray params) {
        // Fewer than five entries returns false without drawing, and entries after the fifth are
        // ignored.
        if (params.size() < 5) {
            return false;
        }
        float x = ScreenUtils2.getDpFromGsonArray(params, 0);
        float y = ScreenUtils2.getDpFromGsonArray(params, 1);
        float radius = ScreenUtils2.getDpFromGsonArray(params, 2);
        // radians to degrees
        float startAngle = (float) ((float) params.get(3).getAsDouble() / Math.PI * 180);
        float sweepAngle = (float) ((float) params.get(4).getAsDouble() / Math.PI * 180);
        // useCenter is true, so the arc closes through the centre as a wedge; the bounding square
        // reaches radius on each side, e.g. centre (50,50) with radius 10 spans 40 to 60 on both
        // axes.
        canvas.drawArc(new RectF(x - radius, y - radius, x + radius, y + radius), startAngle, sweepAngle, true, state.strokePaint);
        return true;
    }
}
