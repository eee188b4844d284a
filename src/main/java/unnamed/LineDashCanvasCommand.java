/*
 * Handles the setLineDash canvas command by turning a JSON dash array and an offset into a
 * DashPathEffect on the context's stroke paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;

import com.google.gson.JsonArray;

public class LineDashCanvasCommand implements CanvasCommand {
    @Override
    public final boolean execute(CanvasContext context, Canvas canvas, JsonArray args) {
        // Both the dash array and the offset are required; with fewer arguments the paint is left
        // alone and false is returned.
        if (args.size() < 2) {
            return false;
        }
        JsonArray dashArray = args.get(0).getAsJsonArray();
        if (dashArray == null) {
            return false;
        }
        float[] intervals = new float[dashArray.size()];
        for (int i = 0; i < intervals.length; i++) {
            intervals[i] = ScreenUtils2.getDpFromGsonArray(dashArray, i);
        }
        // An empty array removes the dash effect, so strokes draw solid.
        if (intervals.length == 0) {
            context.strokePaint.setPathEffect(null);
            return true;
        }
        // One value is doubled, so [4] becomes 4 on, 4 off, because DashPathEffect needs at least
        // two intervals.
        if (intervals.length == 1) {
            intervals = new float[]{intervals[0], intervals[0]};
        }
        context.strokePaint.setPathEffect(new DashPathEffect(intervals, ScreenUtils2.getDpFromGsonArray(args, 1)));
        return true;
    }

    @Override
    public final String getMethod() {
        return "setLineDash";
    }
}
